// Shared base of the media-edit mark views: draws the preview bitmap fitted and centred in the view.
package com.xteam.mediaedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

abstract class MarkPreviewView extends View {
    protected Bitmap mPreview;
    protected final RectF mImageRect = new RectF();
    protected final Handler mMain = new Handler(Looper.getMainLooper());
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    MarkPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewImageSource(Bitmap bitmap) {
        mPreview = bitmap;
        fit();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (mPreview == null) {
            mImageRect.setEmpty();
            return;
        }
        float s = Math.min(getWidth() / (float) mPreview.getWidth(), getHeight() / (float) mPreview.getHeight());
        float w = mPreview.getWidth() * s, h = mPreview.getHeight() * s;
        mImageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    /** A rectangle of this view in the pixels of an image of the given width showing the same picture. */
    protected Rect toImage(RectF r, int imageWidth) {
        float s = imageWidth / mImageRect.width();
        return new Rect(Math.round((r.left - mImageRect.left) * s), Math.round((r.top - mImageRect.top) * s),
                Math.round((r.right - mImageRect.left) * s), Math.round((r.bottom - mImageRect.top) * s));
    }

    /** Moves r inside the picture, then cuts it to the picture. */
    protected void keepInside(RectF r) {
        r.offset(Math.max(0, mImageRect.left - r.left) + Math.min(0, mImageRect.right - r.right),
                Math.max(0, mImageRect.top - r.top) + Math.min(0, mImageRect.bottom - r.bottom));
        r.intersect(mImageRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPreview != null) canvas.drawBitmap(mPreview, null, mImageRect, mBitmapPaint);
    }
}
