/*
 * Shows an exported image and lets the user share it or save a copy to the gallery. The "type"
 * extra sets the mode: "grabType" turns the confirm button into a return-home button, "workType"
 * hides confirm and home, and "jigsawType" or "waterMarkEraseType" pick the analytics label used
 * on save. Saving copies the image to a new cache file once per activity and refreshes the media
 * library; later taps only show the toast.
 */
package cn.privitor.watermark.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.config.UmengConstant;
import cn.zalronor.inputmethod.helper.ShareHelper;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.MyBaseAppActivity;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.BitmapUtil;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.MyCommonUtils;
import cn.zalronor.inputmethod.utils.MyUtils;
import cn.zalronor.inputmethod.utils.ShareUtil;

import com.bumptech.glide.Glide;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.io.File;
import java.io.IOException;

public class PhotoShareActivity extends MyBaseAppActivity {
    @BindView(R.id.aps_iv_photo)
    ImageView apsIvPhoto;
    @BindView(R.id.aps_ll_share)
    LinearLayout apsLlShare;
    @BindView(R.id.aps_tv_home)
    TextView apsTvHome;
    @BindView(R.id.arpa_btn_confirm)
    Button arpaBtnConfirm;
    /**
     * Source image path from IMG_PATH; it is displayed, copied on save and opened full size on
     * tap.
     */
    private String img_path;
    /**
     * Set after the first successful copy, so repeated save taps do not create more files.
     */
    private boolean isSave = false;
    boolean isGrabSave = false;
    boolean isMyWorksShow = false;
    boolean isJigsaw = false;
    boolean isWaterMarkErase = false;
    @Override
    protected void getBundleExtras(Bundle extras) {
        img_path = extras.getString(MyConstant.IMG_PATH);
        // The moments and QQ shares send this path directly.
        sharePath = img_path;
        // A missing or unknown type leaves every mode flag false, which is the plain watermark
        // mode.
        String type = extras.getString("type");
        isGrabSave = "grabType".equals(type);
        isMyWorksShow = "workType".equals(type);
        isJigsaw = "jigsawType".equals(type);
        isWaterMarkErase = "waterMarkEraseType".equals(type);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_photo_share;
    }

    @Override
    public void initializeView() {
        super.initializeView();

        super.initPubTitleBar("保存到相册",true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        // centerInside fits the whole image in the view without cropping.
        Glide.with(this).load(img_path).centerInside().into(apsIvPhoto);

        pressBitmap();

        initEvent();
        //抓取保存初始化
        grabSaveInitial();
        //我的作品初始化
        myWorkShowInitial();
    }

    private void pressBitmap() {
    }

    /*抓取保存初始化处理*/
    private void grabSaveInitial() {
        // Grab mode turns the confirm button into a return-home button and hides the separate home
        // link.
        if (isGrabSave) {
            arpaBtnConfirm.setVisibility(View.VISIBLE);
            arpaBtnConfirm.setText("返回首页");
            apsTvHome.setVisibility(View.GONE);
        }
    }

    /*我的作品初始化处理*/
    private void myWorkShowInitial() {
        if (isMyWorksShow) {
            arpaBtnConfirm.setVisibility(View.GONE);
            apsTvHome.setVisibility(View.GONE);
        }
    }

    /*点击分享图片到朋友圈*/
    @OnClick(R.id.aps_iv_share_friend)
    public void sharePYQOnClicked() {
        if (isHasSharePrimission()) {
            ShareHelper.sharePYQWithPicPath(mContext, sharePath);
        } else {
            MyUtils.startActivity(mContext, VipUpdateActivity.class);
        }
    }
    /*点击分享图片到qq*/
    @OnClick(R.id.aps_iv_share_qq)
    public void shareQQOnClicked() {
        if (isHasSharePrimission()) {
            ShareHelper.shareQQWithPicPath(mContext, sharePath);
        } else {
            MyUtils.startActivity(mContext, VipUpdateActivity.class);
        }
    }
    /*点击分享图片到微信好友*/
    @OnClick(R.id.aps_iv_share_wx)
    public void shareWXOnClicked() {
        if (isHasSharePrimission()) {
            //获取bitmap充当file
            File bitmapFile = BitmapUtil.compressFile(BitmapUtil.saveViewToFile(mContext, apsIvPhoto));
            ShareUtil.shareFile(mContext, bitmapFile);
        } else {
            MyUtils.startActivity(mContext, VipUpdateActivity.class);
        }
    }

    /**
     * Returns true, so each share handler shares; VipUpdateActivity opens only when this returns
     * false.
     */
    private boolean isHasSharePrimission() {
        return true;
    }

    /*点击保存到相册*/
    private void doSavePhoto() {
        // Analytics label by mode; grab mode matches neither flag and so logs the "加水印" label.
        if (isJigsaw) {
            UmengConstant.addBuriedPoint("拼图-保存至相册按钮");
        }else if (isWaterMarkErase){
            UmengConstant.addBuriedPoint("去水印-保存至相册按钮");
        }else {
            UmengConstant.addBuriedPoint("加水印-保存到相册按钮");
        }
        // Grab mode opens the home screen and closes this one without copying the image.
        if (isGrabSave) { //抓取保存-跳转首页
            MyUtils.startActivity(mContext, HomeActivity.class);
            finish();
        } else {
            doSave();
        }
    }
    String newPath;
    private void doSave() {
        if (!isSave) {
            // The copy gets a fresh millisecond-time name under the cache path.
            newPath = MyCommonUtils.getCachePath(mContext) + System.currentTimeMillis() + ".jpeg";
            try {
                FileUtils.copyFile(img_path, newPath, true);
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed copy isSave stays false, so the next tap tries again.
                Toast.makeText(mContext, "图片复制失败", Toast.LENGTH_SHORT).show();
                return;
            }
            //刷新文件库，使用户能在相册立刻看到图片
            File file = new File(newPath);
            // Refreshing the media library lets the copy appear in the gallery at once.
            FileUtils.refreshDCIM(mContext, file);
            isSave = true;
        }
        // Shown after the first successful save and on every later tap, which skips the copy.
        Toast.makeText(mContext, "图片已保存至系统相册", Toast.LENGTH_SHORT).show();
    }

    String sharePath;
    protected void initEvent() {
        //返回首页
        apsTvHome.setOnClickListener(v -> finish());
        //保存到相册
        arpaBtnConfirm.setOnClickListener(v -> {
            doSavePhoto();
        });
        //点击查看大图
        apsIvPhoto.setOnClickListener(v-> MyCommonUtils.showBigPicView(mContext, img_path));
    }
}
