/*
 * Full-screen, zoomable preview of one image address. onCreate starts a Glide bitmap load, sets a
 * white PhotoView as the content and sizes the window to fill the screen. When the bitmap arrives,
 * the zoom limits are fitted to its shape and the bitmap is shown. Any tap on or outside the photo
 * closes the dialog. The address is read once in onCreate, so setImageUrl must come before show().
 */
package cn.privitor.watermark.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Objects;

public class ImageDialog extends Dialog {

    private Activity mActivity;
    private PhotoView mScaleView;
    private String mImageUrl;
    /**
     * Returns this so the address can be chained before show().
     */
    public ImageDialog setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }
    public ImageDialog(@NonNull  Activity context) {
        super(context);
        mActivity = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScaleView = new PhotoView(getContext());
        mScaleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mScaleView.setBackgroundColor(Color.WHITE);
        mScaleView.setZoomable(true);

        // This first load only yields the bitmap for measuring. submit() gives it no view, so the
        // listener displays it itself.
        Glide.with(getContext())
                .asBitmap()
                .load(mImageUrl)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual. The view then
                        // stays plain white.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The maximum zoom is the larger aspect ratio divided by the smaller one.
                        // For example, a 1080x1920 screen (0.5625) and a 4000x1000 bitmap (4.0)
                        // give a maximum of about 7.11. Equal ratios keep PhotoView's own maximum,
                        // which must stay above the medium scale of 1.
                        float screenRatio = (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
                        float bitmapRatio=(float) resource.getWidth() / resource.getHeight();
                        // The request has no view target, so the listener can run off the main
                        // thread. The PhotoView changes are therefore posted to the UI thread.
                        mActivity.runOnUiThread(() -> {
                            // PhotoView needs minimum < medium < maximum, so 0.5 and 1 keep the
                            // order that the ratio-based maximum builds on.
                            mScaleView.setMinimumScale(0.5f);
                            mScaleView.setMediumScale(1);
                            if (screenRatio>bitmapRatio){
                                mScaleView.setMaximumScale(screenRatio / bitmapRatio);

                            }else if (bitmapRatio>screenRatio){
                                mScaleView.setMaximumScale(bitmapRatio / screenRatio);
                            }
                            // A second load shows the already decoded bitmap. override keeps its
                            // full pixel size instead of fitting it to the view.
                            Glide.with(getContext()).load(resource)
                                    .apply(new RequestOptions().override(resource.getWidth(),resource.getHeight()))
                                    .into(mScaleView);
                        });
                        // false lets Glide finish the submitted request normally.
                        return false;
                    }
                }).submit();
        setContentView(mScaleView);

        mScaleView.setOnOutsidePhotoTapListener(imageView -> dismiss());
        mScaleView.setOnPhotoTapListener((imageView, v, v1) -> dismiss());

        // MATCH_PARENT on both sides, with a transparent window background, lets the white
        // PhotoView cover the whole screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setAttributes(params);
    }
}
