// Replacement for the media-edit text-mark view: text layers (colour, asset typeface) moved by drag over the preview, drawn into the picture on export.
package com.xteam.mediaedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ImageMarkAddLayout extends MarkPreviewView {
    public enum EMarkLayerType { ENone, ETextLayer }

    private static class TextLayer {
        int id, color = 0xFFFFFFFF;
        String text, typeface = "";
        Typeface face = Typeface.DEFAULT;
        float x, y, size;
    }

    private final List<TextLayer> mLayers = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNextId = 1, mFocusId = -1;
    private TextLayer mTouched;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragged;
    private String mInputPath;

    public ImageMarkAddLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(0xFFFFFFFF);
        mFramePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mFramePaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    public void setInputImagePath(String path) { mInputPath = path; }

    /** Adds a text layer in the middle of the picture, gives it the focus and returns its id. */
    public int addTextLayer(String text) {
        TextLayer layer = new TextLayer();
        layer.id = mNextId++;
        layer.text = text;
        layer.x = mImageRect.centerX();
        layer.y = mImageRect.centerY();
        layer.size = Math.max(mImageRect.width() / 12, 24);
        mLayers.add(layer);
        mFocusId = layer.id;
        invalidate();
        return layer.id;
    }

    private TextLayer find(int id) {
        for (TextLayer layer : mLayers) if (layer.id == id) return layer;
        return null;
    }

    /** -1 when no layer has the focus. */
    public int getCurrentFocusLayerID() {
        return mFocusId;
    }

    public EMarkLayerType getLayerType(int id) {
        return find(id) == null ? EMarkLayerType.ENone : EMarkLayerType.ETextLayer;
    }

    public void setMarkTextLayerTextColor(int id, int color) {
        find(id).color = color;
        invalidate();
    }

    /** typeface: a font file path in assets; empty for the default typeface. */
    public void setMarkTextLayerTextTypeface(int id, String typeface) {
        TextLayer layer = find(id);
        layer.typeface = typeface == null ? "" : typeface;
        layer.face = layer.typeface.isEmpty() ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), layer.typeface);
        invalidate();
    }

    public String getMarkTextLayerTextTypeface(int id) {
        TextLayer layer = find(id);
        return layer == null ? null : layer.typeface;
    }

    private RectF bounds(TextLayer layer) {
        setupPaint(layer);
        float half = mTextPaint.measureText(layer.text) / 2;
        return new RectF(layer.x - half, layer.y - layer.size * 0.6f, layer.x + half, layer.y + layer.size * 0.6f);
    }

    private void setupPaint(TextLayer layer) {
        mTextPaint.setColor(layer.color);
        mTextPaint.setTypeface(layer.face);
        mTextPaint.setTextSize(layer.size);
    }

    private void drawLayers(Canvas canvas, boolean withFrame) {
        for (TextLayer layer : mLayers) {
            setupPaint(layer);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(layer.text, layer.x, layer.y - (fm.ascent + fm.descent) / 2, mTextPaint);
            if (withFrame && layer.id == mFocusId) canvas.drawRect(bounds(layer), mFramePaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLayers(canvas, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragged = false;
                mTouched = null;
                for (int i = mLayers.size() - 1; i >= 0 && mTouched == null; i--) {
                    if (bounds(mLayers.get(i)).contains(x, y)) mTouched = mLayers.get(i);
                }
                mFocusId = mTouched == null ? -1 : mTouched.id;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.hypot(x - mDownX, y - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) mDragged = true;
                if (mDragged && mTouched != null) {
                    mTouched.x = Math.max(mImageRect.left, Math.min(mImageRect.right, mTouched.x + x - mLastX));
                    mTouched.y = Math.max(mImageRect.top, Math.min(mImageRect.bottom, mTouched.y + y - mLastY));
                    invalidate();
                }
                mLastX = x;
                mLastY = y;
                return true;
        }
        return true;
    }

    /** The photo at its own size with every text layer drawn in, scaled from the preview; null before the preview is decoded. */
    public Bitmap getResultBitmap() {
        if (mPreview == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inMutable = true;
        Bitmap result = BitmapFactory.decodeFile(mInputPath, o);
        Canvas canvas = new Canvas(result);
        float s = result.getWidth() / mImageRect.width();
        canvas.scale(s, s);
        canvas.translate(-mImageRect.left, -mImageRect.top);
        drawLayers(canvas, false);
        return result;
    }
}
