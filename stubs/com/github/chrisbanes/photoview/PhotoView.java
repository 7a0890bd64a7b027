// Replacement for PhotoView: an ImageView fitted to its bounds that zooms by pinch or double tap, pans when zoomed, reports taps.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    public interface OnOutsidePhotoTapListener {
        void onOutsidePhotoTap(ImageView imageView);
    }

    private final Matrix mBase = new Matrix(), mZoom = new Matrix(), mDraw = new Matrix();
    private float mMinScale = 1f, mMidScale = 1.75f, mMaxScale = 3f;
    private boolean mZoomable = true;
    private OnPhotoTapListener mTap;
    private OnOutsidePhotoTapListener mOutsideTap;
    private final ScaleGestureDetector mScaler;
    private final GestureDetector mGestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mZoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float s = scale(), target = s < mMidScale - 0.01f ? mMidScale : s < mMaxScale - 0.01f ? mMaxScale : mMinScale;
                // The scale jumps straight to the target here, whereas PhotoView animates the
                // change.
                zoomBy(target / s, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = displayRect();
                if (r.contains(e.getX(), e.getY())) {
                    if (mTap != null) mTap.onPhotoTap(PhotoView.this, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                } else if (mOutsideTap != null) {
                    mOutsideTap.onOutsidePhotoTap(PhotoView.this);
                }
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        if (!zoomable) resetZoom();
    }

    /**
     * These setters take any value here, whereas PhotoView throws IllegalArgumentException unless
     * minimum < medium < maximum.
     */
    public void setMinimumScale(float scale) { mMinScale = scale; }

    public void setMediumScale(float scale) { mMidScale = scale; }

    public void setMaximumScale(float scale) { mMaxScale = scale; }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) { mTap = listener; }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) { mOutsideTap = listener; }

    /** The picture is always fitted to the view; zoom is applied on top. */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mZoomable) mScaler.onTouchEvent(event);
        if (mZoomable || event.getPointerCount() == 1) mGestures.onTouchEvent(event);
        // The parent is never asked to stop intercepting, so an enclosing ViewPager may still take
        // a drag while the picture is zoomed; PhotoView asks its parent not to intercept while it
        // can pan and allows it again at the edges.
        return true;
    }

    private void resetZoom() {
        if (mZoom == null) return; // called from the super constructor
        Drawable d = getDrawable();
        mBase.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        mZoom.reset();
        apply();
    }

    private float scale() {
        float[] v = new float[9];
        mZoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float px, float py) {
        float s = scale(), target = Math.max(mMinScale, Math.min(mMaxScale, s * factor));
        mZoom.postScale(target / s, target / s, px, py);
        apply();
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        RectF r = d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDraw.mapRect(r);
        return r;
    }

    /** Keeps the picture centred while smaller than the view and its edges at the view's edges otherwise. */
    private void apply() {
        mDraw.set(mBase);
        mDraw.postConcat(mZoom);
        RectF r = displayRect();
        float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left : r.left > 0 ? -r.left : Math.max(0, getWidth() - r.right);
        float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top : r.top > 0 ? -r.top : Math.max(0, getHeight() - r.bottom);
        mZoom.postTranslate(dx, dy);
        mDraw.postTranslate(dx, dy);
        setImageMatrix(mDraw);
    }
}
