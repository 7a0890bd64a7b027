// Stand-in for the GL image renderer: a plain ImageView showing the bitmap it is given; the filter string is kept, not rendered.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {
    public enum DisplayMode { DISPLAY_SCALE_TO_FILL }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    private Bitmap mBitmap;
    private String mFilterConfig = "";

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the callback once the view is attached, as the GL surface would. */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        post(callback::surfaceCreated);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_XY);
    }

    public void setFilterWithConfig(String config) {
        mFilterConfig = config;
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(mBitmap);
    }

    public void requestRender() {
        invalidate();
    }
}
