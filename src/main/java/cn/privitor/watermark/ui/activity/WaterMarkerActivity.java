/*
 * Hosts the photo editing screen. A GL image view shows the chosen photo with filters, a
 * PhotoEditorView laid over it holds text, picture and SVG watermarks, and a three-page ViewPager
 * switches between the filter, watermark and crop panels. The image path arrives through the
 * bundle and is decoded once the GL surface exists, and then both views are sized to the same
 * aspect-correct box. Saving and cropping both merge the GL result bitmap with a snapshot of the
 * overlay. Saving writes a JPEG and opens PhotoShareActivity, while cropping inserts the merge
 * into the media store, hands it to UCrop and reloads the result in onActivityResult.
 */
package cn.privitor.watermark.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privitor.watermark.adapter.TabPagerAdapter;
import cn.privitor.watermark.constant.ConstantFilters;
import cn.privitor.watermark.ui.fragment.CropFragment;
import cn.privitor.watermark.ui.fragment.ImageFilterFragment;
import cn.privitor.watermark.ui.fragment.WaterMarkCategoryFragment;
import cn.privitor.watermark.utils.Uri2PathUtil;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.custom.MultiRadioGroup;
import cn.zalronor.inputmethod.listener.IItemOnClickedListener;
import cn.zalronor.inputmethod.utils.BitmapUtils;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.GraphicUtils;
import cn.zalronor.inputmethod.utils.MyCommonUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.syvilor.library.photoEdit.view.PhotoEditorView;
import com.syvilor.library.svgmarkloader.SVGMarkDomParser;
import com.syvilor.library.svgmarkloader.cell.CellImg;
import com.syvilor.library.svgmarkloader.cell.CellText;
import cn.privitor.watermark.dialog.WaterChooseInterface;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.wysaid.view.ImageGLSurfaceView;

public class WaterMarkerActivity extends BaseWaterMarkerActivity implements
        WaterChooseInterface, CropFragment.OnCropClick {

    /**
     * Bundle key under which callers pass the file path of the photo to edit.
     */
    public static final String IMAGE_PATH = "0x01";
    /**
     * Name of the crop output in the app cache directory. Every crop writes to this same file, so
     * each result replaces the previous one.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage.png";

    /**
     * Stays null when the bundle lacks IMAGE_PATH, and in that case initData loads no image.
     */
    private String imagePath = null;
    private ImageGLSurfaceView awmIgsvImage;
    private RelativeLayout awmRlEdit;
    PhotoEditorView awmPevEdit;

    @BindView(R.id.view_pager_edit) ViewPager mViewPager;

    /**
     * Page order matters. Index 0 is filters, 1 is watermarks and 2 is crop, matching the indices
     * that onClick passes to showViewPager.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    private TabPagerAdapter mPagerAdapter;
    /**
     * Passed to the adapter, and page events that reach it do nothing.
     */
    IItemOnClickedListener pageChangedListener = new IItemOnClickedListener() {
        @Override
        public void onClick(int position, Object values) {
        }
    };

    String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
    /**
     * Media store entry created by onCropClick. onActivityResult resolves it to a file and deletes
     * it.
     */
    Uri mUri;

    @Override
    protected void getBundleExtras(Bundle extras) {
        imagePath = extras.getString(IMAGE_PATH);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_water_marker;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("趣味水印", true, "保存");
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent();
        awmIgsvImage = findViewById(R.id.awm_igsv_image);
        awmPevEdit = findViewById(R.id.awm_pev_edit);
        awmRlEdit = findViewById(R.id.awm_rl_edit);
        initSeekBar();
    }

    protected void initSeekBar() {
        // mSeekBarRoot and mSeekBar are inherited fields, and this method only looks them up.
        mSeekBarRoot = findViewById(R.id.seek_bar_root);
        mSeekBar = findViewById(R.id.sb_spacty);
    }

    @Override
    public void initData() {
        super.initData();
        setImgData();//给入获取的照片
        initialPageViews();
        usePhotoEditor(awmPevEdit);
        if (imagePath != null) {
            LogUtils.d("WaterMarkerActivity", imagePath);
            // The bitmap can only be handed to the GL view after its surface is created, so
            // decoding waits for this callback.
            awmIgsvImage.setSurfaceCreatedCallback(() -> {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                awmIgsvImage.setImageBitmap(bitmap);
                awmIgsvImage.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL);
                // Posting defers the sizing until the hierarchy has been laid out, so awmRlEdit
                // reports its real width and height.
                awmIgsvImage.post(() ->
                        runOnUiThread(() -> {
                            // Fits the image inside the edit area. If the area is wider than the
                            // image, the height is filled: for a 1080x1500 area (ratio 0.72) and a
                            // 1000x2000 photo (ratio 0.5), the width becomes 1000*1500/2000 = 750.
                            // Otherwise the width is the screen width and the height scales, so a
                            // 4000x3000 photo on a 1080-wide screen gets 3000*1080/4000 = 810.
                            if ((float) awmRlEdit.getWidth() / (float) awmRlEdit.getHeight() >
                                    (float) bitmap.getWidth() / (float) bitmap.getHeight()) {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                                        awmIgsvImage.getLayoutParams();
                                lp.width = bitmap.getWidth() * awmRlEdit.getHeight() /
                                        bitmap.getHeight();
                                lp.height = awmRlEdit.getHeight();
                                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                                awmIgsvImage.setLayoutParams(lp);
                                // The overlay gets the same parameters, so watermarks sit exactly
                                // over the image and the two bitmaps line up when merged.
                                awmPevEdit.setLayoutParams(lp);
                            } else {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                                        awmIgsvImage.getLayoutParams();
                                lp.width = GraphicUtils.getScreenWidth(mContext);
                                lp.height = bitmap.getHeight() * GraphicUtils.getScreenWidth
                                        (mContext) / bitmap.getWidth();
                                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                                awmIgsvImage.setLayoutParams(lp);
                                awmPevEdit.setLayoutParams(lp);
                            }
                        })
                );
            });
        }
    }

    private void setImgData() {
        if (imagePath == null) {
        }
    }

    /**
     * 初始化ViewPager，并为其设置Fragment
     */
    private void initialPageViews() {
        WaterMarkCategoryFragment categoryFragment = new WaterMarkCategoryFragment();
        // The activity receives the text, picture and SVG choices through WaterChooseInterface.
        categoryFragment.setWaterChooseInterface(this);
        ImageFilterFragment imageFilterFragment = new ImageFilterFragment();
        // The index from the filter panel selects an entry of ConstantFilters.FILTERS. The call is
        // posted to the GL view rather than applied directly from the callback.
        imageFilterFragment.setOnFilterClick(i -> {
            awmIgsvImage.post(() ->
                    awmIgsvImage.setFilterWithConfig(ConstantFilters.FILTERS[i])
            );
        });
        CropFragment cropFragment = new CropFragment();
        cropFragment.setOnCropClick(this);
        fragments.add(imageFilterFragment);
        fragments.add(categoryFragment);
        fragments.add(cropFragment);
        mPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), fragments,
                pageChangedListener);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(mPagerAdapter);
        // A limit of 3 covers all three pages, so no panel is destroyed while switching tabs.
        mViewPager.setOffscreenPageLimit(3);//缓存三个
    }

    @Override
    public void onDismiss() {
    }

    @BindView(R.id.mrg_top_tab) MultiRadioGroup topTab;

    @Override
    public void onTextSelect(CellText cellText) {
        // Watermarks go to the overlay, not the GL image, and become part of the picture only when
        // the overlay is captured and merged on save or crop.
        mPhotoEditor.addCellText(cellText);
    }

    @Override
    public void onPictureSelect(CellImg cell) {
        mPhotoEditor.addCellPng(cell);
    }

    @Override
    public void onSvgSelect(String svgpath) {
        // A parse failure is printed and the selection is ignored, because updateCellGroup is
        // never reached.
        SVGMarkDomParser domParser = new SVGMarkDomParser();
        try {
            updateCellGroup(domParser.parse(svgpath).toCellGroup());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.cb_crop, R.id.cb_filter, R.id.cb_watermark, R.id.pub_title_menu_text,
            R.id.ll_img})
    public void onClick(View view) {
        // Each tab id checks its radio button and shows the page at the same index as its fragment
        // in fragments.
        switch (view.getId()) {
            case R.id.cb_filter:
                topTab.check(R.id.cb_filter);
                showViewPager(0);
                break;
            case R.id.cb_watermark:
                topTab.check(R.id.cb_watermark);
                showViewPager(1);
                break;
            case R.id.cb_crop:
                topTab.check(R.id.cb_crop);
                showViewPager(2);
                break;
            case R.id.pub_title_menu_text:
                // Helper boxes are cleared first so selection frames are not captured in the
                // overlay snapshot.
                mPhotoEditor.clearHelperBox();
                awmIgsvImage.getResultBitmap(bitmap -> {
                    Bitmap drawing = BitmapUtils.getViewBitmap(awmPevEdit);//获取到的笔迹图片
                    Bitmap mergeBitmap = BitmapUtils.mergeBitmap(bitmap, drawing);//合并后的图片
                    // The current time in milliseconds gives each saved file its own name in the
                    // cache directory.
                    String imgPath = MyCommonUtils.getCachePath(mContext) + System
                            .currentTimeMillis() + ".jpeg";
                    BitmapUtils.saveToSdCard(imgPath, mergeBitmap);
                    Bundle bundle = new Bundle();
                    bundle.putString(MyConstant.IMG_PATH, imgPath);
                    MyUtils.startActivity(mContext, PhotoShareActivity.class, bundle);
                });
                break;
            case R.id.ll_img:
                // Tapping the image area hides an open panel. INVISIBLE keeps the pager's space
                // reserved.
                if (mViewPager.getVisibility() == View.VISIBLE) {
                    mViewPager.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Shows the pager and jumps to a panel: 0 is filter, 1 is watermark and 2 is crop.
     */
    private void showViewPager(int index) {
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onCropClick(int type) {
        // Uses the same capture and merge as saving, so watermarks are baked into the image that
        // gets cropped.
        mPhotoEditor.clearHelperBox();
        awmIgsvImage.getResultBitmap(bitmap -> {
            // Merging and inserting into the media store run on a new thread, and UCrop is then
            // started from that thread with this activity as the result target.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap drawing = BitmapUtils.getViewBitmap(awmPevEdit);//获取到的笔迹图片
                        Bitmap mergeBitmap = BitmapUtils.mergeBitmap(bitmap, drawing);//合并后的图片
                        // insertImage stores the merged picture as a new media entry and returns
                        // its content URI as a string, which is kept in mUri for cleanup after
                        // cropping.
                        String pathFile = MediaStore.Images.Media.insertImage(getContentResolver(),
                                mergeBitmap, null, null);
                        mUri = Uri.parse(pathFile);
                        // Type 1 crops square, 2 crops at 4:3 and 3 crops with a free ratio, and
                        // all three cap output at 1600x900. Any other value starts no crop, but
                        // the media entry is still created.
                        if (type == 1) {
                            UCrop.of(mUri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))
                                    .withAspectRatio(1, 1)
                                    .withMaxResultSize(1600, 900)
                                    .start(WaterMarkerActivity.this);
                        } else if (type == 2) {
                            UCrop.of(mUri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))
                                    .withAspectRatio(4, 3)
                                    .withMaxResultSize(1600, 900)
                                    .start(WaterMarkerActivity.this);
                        } else if (type == 3) {
                            UCrop.of(mUri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))
                                    .withMaxResultSize(1600, 900)
                                    .start(WaterMarkerActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        });
    }

    /**
     * Holds the last crop result, which the posted lambdas read after onActivityResult returns.
     */
    Bitmap bitmap = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful UCrop return replaces the displayed image.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(resultUri);
                    // Decodes the crop output. The same fit-to-area sizing as in initData then
                    // runs with the new dimensions.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    awmIgsvImage.requestRender();
                    awmIgsvImage.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL);
                    awmIgsvImage.post(() -> {
                        awmIgsvImage.setImageBitmap(bitmap);
                        runOnUiThread(() -> {
                            if ((float) awmRlEdit.getWidth() / (float) awmRlEdit.getHeight() >
                                    (float) bitmap.getWidth() / (float) bitmap.getHeight()) {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                                        awmIgsvImage.getLayoutParams();
                                lp.width = bitmap.getWidth() * awmRlEdit.getHeight() /
                                        bitmap.getHeight();
                                lp.height = awmRlEdit.getHeight();
                                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                                awmIgsvImage.setLayoutParams(lp);
                                awmPevEdit.setLayoutParams(lp);
                            } else {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                                        awmIgsvImage.getLayoutParams();
                                lp.width = GraphicUtils.getScreenWidth(mContext);
                                lp.height = bitmap.getHeight() * GraphicUtils.getScreenWidth
                                        (mContext) / bitmap.getWidth();
                                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                                awmIgsvImage.setLayoutParams(lp);
                                awmPevEdit.setLayoutParams(lp);
                            }
                        });
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
        // Runs for every result, not only crops. The media store entry from onCropClick is
        // resolved to a file path and deleted if a path is found.
        String path = Uri2PathUtil.getRealPathFromUri(this, mUri);

        if (ObjectUtils.isNotEmpty(path))
            FileUtils.deleteFile(path);
    }
}
