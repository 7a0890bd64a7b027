/*
 * Lets the user mark areas of an image to erase, then runs the erase and opens a share screen with
 * the result. The source path arrives as an intent extra under KSourceFilePath and is decoded into
 * the preview in initEvent. A tap on the title bar's menu text passes it to the erase layout
 * together with a timestamped output path. startProcess decides whether the loading dialog
 * appears, and the process listener installed just before it dismisses that dialog; the decode
 * listener is kept in a field so onDestroy can release the image with it.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privitor.watermark.ui.activity.PhotoShareActivity;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.config.UmengConstant;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.smit.mediaeditbase.ImageManager;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.xteam.mediaedit.view.ImageMarkEraseLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 去水印Activity
 */
public class ImageWaterMarkEraseActivity extends MyBaseAppActivity {

    //intent数据key
    public static final String KSourceFilePath = "source_file_Path";
    @BindView(R.id.imrl_mark_erase_preview)
    ImageMarkEraseLayout mImageMarkEraseLayout;
    private String mSourceImagePath;
    private AtomicBoolean mExitAtomicBooleanFlag = new AtomicBoolean(false);
    private ImageManager.OnImageStateChangeListener mPreviewImageDecodeListener;
    private BaseNiceDialog loadingDialog;


    /**
     * Starts this screen with the image path under KSourceFilePath, the key initData reads back.
     */
    public static void actionStart(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, ImageWaterMarkEraseActivity.class);
        intent.putExtra(KSourceFilePath, imagePath);
        activity.startActivity(intent);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_image_water_mark_erase;
    }

    /**
     * The dialog is stored so the process callbacks can dismiss it; width 150 and a dim amount of
     * 0 leave the background undimmed.
     */
    private void showLoadingDialog() {
        loadingDialog = NiceDialog.init()
                .setLayoutId(R.layout.loading_layout2)     //设置自定义布局
                .setTheme(R.style.dialog)                 //设置主题
                .setWidth(150)                                       //设置宽度
                .setDimAmount(0f)                        //设置弹窗背景透明度
                .show(getSupportFragmentManager());
    }

    @Override
    public void initializeView() {
        super.initializeView();
        //初始化控件
        super.initPubTitleBar("图片去水印", true, "完成");
        //设置StatusBar
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }

    @Override
    public void initData() {
        super.initData();

        Bitmap closeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanzekuang_guanbi);
        Bitmap resizeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanzekuang_daxiao);
        mImageMarkEraseLayout.setLayerButtonBitmap(resizeIcon, closeIcon, resizeIcon, resizeIcon);
        // The colour is ARGB: alpha 0x4D (77 of 255, about 30 %) over a blue, so marked areas stay
        // see-through.
        mImageMarkEraseLayout.setMarkBackgroundColor(Color.parseColor("#4D0091FF"));

        // The path must be read before initEvent, which loads it into the preview.
        mSourceImagePath = getIntent().getStringExtra(KSourceFilePath);
        initEvent();
    }

    protected void initEvent() {

        // 编辑原图，预览背景
        mImageMarkEraseLayout.setOnLayerButtonClickListener(new ImageMarkEraseLayout.OnLayerButtonClickListener() {
            @Override
            public void onBlankClicked(float screenX, float screenY) {
                // A tap on empty space adds an erase layer at the tapped screen position.
                mImageMarkEraseLayout.addEraseLayer(screenX, screenY);
            }

            @Override
            public void onLayerButtonClicked(int index, ImageMarkEraseLayout.EMarkClickType clickType) {
                // The top-right button removes the layer at index, and a blank click type adds a
                // layer with no position given; other click types are ignored.
                if (clickType == ImageMarkEraseLayout.EMarkClickType.EClickButtonTopRight) {
                    mImageMarkEraseLayout.removeEraseLayer(index);
                } else if (clickType == ImageMarkEraseLayout.EMarkClickType.EClickBlank) {
                    mImageMarkEraseLayout.addEraseLayer();
                }
            }
        });

        //设置监听
        mImageMarkEraseLayout.setOnProcessStateListener(new ImageMarkEraseLayout.OnProcessStateListener() {

            // This listener does nothing; the menu tap replaces it with one that handles the
            // result.
            @Override
            public void onProcessFinished(String inputImagePath, String outputImagePath) {
            }

            @Override
            public void onProcessFailed(String inputImagePath, String outputImagePath, String errorMessage) {
            }

        });

        //设置预览背景
        mPreviewImageDecodeListener = new ImageManager.OnImageStateChangeListener() {
            @Override
            public void onDecodeSuccess(String imagePath, Bitmap bitmap, Bitmap bitmap1, Object payload) {
                // Only the first decoded bitmap is used as the preview background.
                mImageMarkEraseLayout.setPreviewImageSource(bitmap);
            }

            @Override
            public void onDecodeFail(String s, String s1, Object o) {
                Toast.makeText(getApplicationContext(), "图片加载失败！", Toast.LENGTH_SHORT).show();
            }
        };
        ImageManager.getInstance().loadImage(mSourceImagePath, false, null, mPreviewImageDecodeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mExitAtomicBooleanFlag.getAndSet(true);

        ImageManager.getInstance().releaseImage(null, mPreviewImageDecodeListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored; only the marker string under KSourceFilePath closes
        // this screen, and any other value leaves it open.
        if (data == null) {
            return;
        }

        String exportPath = data.getStringExtra(KSourceFilePath);
        if (exportPath != null && exportPath.equals("preview_result_save_click")) {
            finish();
        }
    }

    @OnClick({R.id.pub_title_menu_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pub_title_menu_text: {
                //设置原图路径
                mImageMarkEraseLayout.setInputImagePath(mSourceImagePath);
                //设置输出路径
                String outPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/erase";
                // Output goes under external storage/<package>/erase, named
                // yyyy-MM-dd_HH-mm-ss.jpg, so two runs within the same second share one path.
                String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
                String path = outPath + "/" + timestamp + ".jpg";
                mImageMarkEraseLayout.setOutputImagePath(path);
                // Installed before startProcess so this run's results reach these callbacks; it
                // replaces the empty listener from initEvent.
                mImageMarkEraseLayout.setOnProcessStateListener(new ImageMarkEraseLayout.OnProcessStateListener() {
                    // 输出完毕
                    public void onProcessFinished(String inputImagePath, String outputImagePath) {
                        // The dialog is dismissed only if it exists and isStateEnable() returns
                        // true; the share screen then receives the output path and a type tag.
                        if (loadingDialog != null && isStateEnable())
                            loadingDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString(MyConstant.IMG_PATH, outputImagePath);
                        bundle.putString("type", "waterMarkEraseType");
                        MyUtils.startActivity(mContext, PhotoShareActivity.class, bundle);//下面也是点击“完成”之后的逻辑
                        //友盟
                        UmengConstant.addBuriedPoint("图片去水印-完成按钮");
                    }

                    @Override
                    public void onProcessFailed(String inputImagePath, String outputImagePath, String errorMessage) {
                        if (loadingDialog != null && isStateEnable())
                            loadingDialog.dismiss();
                        Toast.makeText(ImageWaterMarkEraseActivity.this, "去水印失败！", Toast.LENGTH_SHORT).show();
                    }
                });

                // A true return means processing started and the loading dialog is shown; on false
                // nothing started, so only a failure toast appears.
                if (mImageMarkEraseLayout.startProcess()){
                    runOnUiThread(() -> showLoadingDialog());
                }
                else{
                    Toast.makeText(this, "去水印失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
