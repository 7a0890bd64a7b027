/*
 * actionStart passes the photo path as an extra. initData hands that path to ImageMarkAddLayout
 * and decodes it through ImageManager, whose callback puts the bitmap into the preview. Typed text
 * becomes a layer on that layout, and the save case takes its result bitmap, writes it to the
 * cache folder as JPEG and passes the path on.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.OnClick;

import cn.privitor.watermark.ui.activity.PhotoShareActivity;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.config.UmengConstant;
import cn.zalronor.inputmethod.dialog.EditTextDialog;
import cn.zalronor.inputmethod.utils.BitmapUtils;
import cn.zalronor.inputmethod.utils.MyCommonUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.smit.mediaeditbase.ImageManager;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.xteam.mediaedit.view.ImageMarkAddLayout;

/**
 * 加水印Activity: text layers over one photo, restyled in EditTextDialog; "完成" saves the marked
 * photo and opens the share screen.
 */
public class ImageWaterMarkAddActivity extends MyBaseAppActivity {

    /**
     * Intent extra key of the source photo path; set by actionStart and read twice in initData.
     */
    public static final String KSourceFilePath = "source_file_Path";
    private ImageMarkAddLayout mImageMarkAddLayout;
    private EditText mMarkTextET;
    private ImageManager.OnImageStateChangeListener mPreviewImageDecodeListener;

    public static void actionStart(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, ImageWaterMarkAddActivity.class);
        intent.putExtra(KSourceFilePath, imagePath);
        activity.startActivity(intent);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_image_water_mark_add;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("图片加水印", true, "完成");
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        mImageMarkAddLayout = findViewById(R.id.imrl_mark_add_preview);
        mMarkTextET = findViewById(R.id.et_mark_text);
        // These two reach onClick through setOnClickListener(this); the title's menu text reaches
        // the same method through the @OnClick binding.
        findViewById(R.id.tv_add_text).setOnClickListener(this);
        findViewById(R.id.tv_text_style).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mPreviewImageDecodeListener = new ImageManager.OnImageStateChangeListener() {
            @Override
            public void onDecodeSuccess(String imagePath, Bitmap bitmap, Bitmap bitmap1, Object payload) {
                // Until this runs, the preview shows no photo.
                mImageMarkAddLayout.setPreviewImageSource(bitmap);
            }

            @Override
            public void onDecodeFail(String s, String s1, Object o) {
                Toast.makeText(getApplicationContext(), "图片加载失败！", Toast.LENGTH_SHORT).show();
            }
        };
        mImageMarkAddLayout.setInputImagePath(getIntent().getStringExtra(KSourceFilePath));
        // Results come only through the listener: on success as the preview bitmap, on failure as
        // a toast.
        ImageManager.getInstance().loadImage(getIntent().getStringExtra(KSourceFilePath), false, null, mPreviewImageDecodeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases by the listener object handed to loadImage, which is why that listener is kept
        // in a field.
        ImageManager.getInstance().releaseImage(null, mPreviewImageDecodeListener);
    }

    @OnClick({R.id.pub_title_menu_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_text:
                // The text is trimmed first, so text made only of spaces counts as empty and adds
                // no layer.
                String text = mMarkTextET.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    MyUtils.showToast(mContext, "请输入水印文字");
                } else {
                    mImageMarkAddLayout.addTextLayer(text);
                }
                break;
            case R.id.tv_text_style:
                // The dialog is given the layout itself and works on it directly; nothing is read
                // back here.
                new EditTextDialog(mImageMarkAddLayout).show(getSupportFragmentManager(), "EditTextDialog");
                break;
            case R.id.pub_title_menu_text:
                Bitmap result = mImageMarkAddLayout.getResultBitmap();
                if (result == null) break; // the photo is not decoded yet: nothing to save
                // The millisecond timestamp makes each save a new file in the cache path, so
                // earlier results are not overwritten.
                String path = MyCommonUtils.getCachePath(mContext) + System.currentTimeMillis() + ".jpeg";
                BitmapUtils.saveToSdCard(path, result);
                Bundle bundle = new Bundle();
                // PhotoShareActivity reads the saved file's path under MyConstant.IMG_PATH.
                bundle.putString(MyConstant.IMG_PATH, path);
                MyUtils.startActivity(mContext, PhotoShareActivity.class, bundle);
                // The event is recorded only after a result was saved and the share screen
                // started.
                UmengConstant.addBuriedPoint("图片加水印-完成按钮");
                break;
        }
    }
}
