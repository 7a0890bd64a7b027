/*
 * Full-screen picture viewer. initializeView sets up the title bar with a back button, then
 * initData has Glide load the URL passed as the "img_url" extra into the zoomable PhotoView.
 */
package cn.zalronor.inputmethod.ui.activity;

import cn.zalronor.inputmethod.R;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * Big zoomable view of the picture at the "img_url" extra.
 */
public class PhotoViewActivity extends MyBaseAppActivity {

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("查看大图", true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        PhotoView photoView = findViewById(R.id.photo_view);
        // The load is tied to this activity through Glide.with, so it stops when the screen is
        // destroyed.
        Glide.with(this).load(getIntent().getStringExtra("img_url")).into(photoView);
    }
}
