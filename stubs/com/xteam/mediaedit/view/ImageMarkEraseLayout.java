// Replacement for the media-edit erase view: boxes marked over the preview; startProcess fills each box from its border pixels and writes the output file.
package com.xteam.mediaedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageMarkEraseLayout extends MarkPreviewView {
    public enum EMarkClickType { EClickBlank, EClickButtonTopLeft, EClickButtonTopRight, EClickButtonBottomLeft, EClickButtonBottomRight }

    public interface OnLayerButtonClickListener {
        void onBlankClicked(float screenX, float screenY);

        void onLayerButtonClicked(int index, EMarkClickType clickType);
    }

    public interface OnProcessStateListener {
        void onProcessFinished(String inputImagePath, String outputImagePath);

        void onProcessFailed(String inputImagePath, String outputImagePath, String errorMessage);
    }

    private final List<RectF> mLayers = new ArrayList<>();
    private final Bitmap[] mButtons = new Bitmap[4]; // top-left, top-right, bottom-left, bottom-right
    private final Paint mMarkPaint = new Paint(), mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLayerButtonClickListener mButtonListener;
    private OnProcessStateListener mProcessListener;
    private String mInputPath, mOutputPath;
    private int mTouchLayer = -1, mTouchCorner = -1;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragged;

    public ImageMarkEraseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarkPaint.setColor(0x4D0091FF);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFFFFFFFF);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Corner buttons: dragging a corner resizes the box, except the top-right one, which is only clicked. */
    public void setLayerButtonBitmap(Bitmap topLeft, Bitmap topRight, Bitmap bottomLeft, Bitmap bottomRight) {
        mButtons[0] = topLeft;
        mButtons[1] = topRight;
        mButtons[2] = bottomLeft;
        mButtons[3] = bottomRight;
        invalidate();
    }

    public void setMarkBackgroundColor(int color) {
        mMarkPaint.setColor(color);
        invalidate();
    }

    public void setOnLayerButtonClickListener(OnLayerButtonClickListener listener) { mButtonListener = listener; }

    public void setOnProcessStateListener(OnProcessStateListener listener) { mProcessListener = listener; }

    public void setInputImagePath(String path) { mInputPath = path; }

    public void setOutputImagePath(String path) { mOutputPath = path; }

    public void addEraseLayer() {
        addEraseLayer(mImageRect.centerX(), mImageRect.centerY());
    }

    /** Adds a box centred on (x, y) of this view. */
    public void addEraseLayer(float x, float y) {
        if (mImageRect.isEmpty()) return;
        float half = Math.min(mImageRect.width(), mImageRect.height()) / 6;
        RectF r = new RectF(x - half, y - half, x + half, y + half);
        keepInside(r);
        mLayers.add(r);
        invalidate();
    }

    public void removeEraseLayer(int index) {
        mLayers.remove(index);
        invalidate();
    }

    private float cornerX(RectF r, int corner) { return corner % 2 == 0 ? r.left : r.right; }

    private float cornerY(RectF r, int corner) { return corner < 2 ? r.top : r.bottom; }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragged = false;
                mTouchLayer = mTouchCorner = -1;
                for (int j = mLayers.size() - 1; j >= 0 && mTouchLayer < 0; j--) {
                    RectF r = mLayers.get(j);
                    for (int i = 0; i < 4; i++) {
                        float radius = mButtons[i] == null ? 0 : Math.max(mButtons[i].getWidth(), mButtons[i].getHeight()) / 2f + 8;
                        if (Math.hypot(x - cornerX(r, i), y - cornerY(r, i)) <= radius) {
                            mTouchLayer = j;
                            mTouchCorner = i;
                            break;
                        }
                    }
                    if (mTouchLayer < 0 && r.contains(x, y)) mTouchLayer = j;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.hypot(x - mDownX, y - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) mDragged = true;
                if (mDragged && mTouchLayer >= 0 && mTouchCorner != 1) {
                    RectF r = mLayers.get(mTouchLayer);
                    if (mTouchCorner < 0) {
                        r.offset(x - mLastX, y - mLastY);
                    } else {
                        if (mTouchCorner % 2 == 0) r.left = Math.min(x, r.right - 20); else r.right = Math.max(x, r.left + 20);
                        if (mTouchCorner < 2) r.top = Math.min(y, r.bottom - 20); else r.bottom = Math.max(y, r.top + 20);
                    }
                    keepInside(r);
                    invalidate();
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged && mButtonListener != null) {
                    if (mTouchCorner >= 0) mButtonListener.onLayerButtonClicked(mTouchLayer, EMarkClickType.values()[mTouchCorner + 1]);
                    else if (mTouchLayer < 0) mButtonListener.onBlankClicked(x, y);
                }
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RectF r : mLayers) {
            canvas.drawRect(r, mMarkPaint);
            canvas.drawRect(r, mBorderPaint);
            for (int i = 0; i < 4; i++) {
                if (mButtons[i] != null) canvas.drawBitmap(mButtons[i], cornerX(r, i) - mButtons[i].getWidth() / 2f,
                        cornerY(r, i) - mButtons[i].getHeight() / 2f, null);
            }
        }
    }

    /** Starts erasing on a worker thread; false when there is no input, output, preview or box. */
    public boolean startProcess() {
        if (mInputPath == null || mOutputPath == null || mPreview == null || mLayers.isEmpty()) return false;
        String in = mInputPath, out = mOutputPath;
        OnProcessStateListener listener = mProcessListener;
        List<RectF> boxes = new ArrayList<>();
        for (RectF r : mLayers) boxes.add(new RectF(r));
        new Thread(() -> {
            String error = null;
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inMutable = true;
                Bitmap image = BitmapFactory.decodeFile(in, o);
                if (image == null) throw new IllegalArgumentException("cannot decode " + in);
                for (RectF r : boxes) fill(image, toImage(r, image.getWidth()));
                File file = new File(out);
                file.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(file)) {
                    image.compress(Bitmap.CompressFormat.JPEG, 95, os);
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            String message = error;
            mMain.post(() -> {
                if (listener == null) return;
                if (message == null) listener.onProcessFinished(in, out);
                else listener.onProcessFailed(in, out, message);
            });
        }).start();
        return true;
    }

    /** Each pixel of r blends the row's left/right border pixels and the column's top/bottom ones, the nearer border weighing more. */
    static void fill(Bitmap b, Rect r) {
        if (!r.intersect(0, 0, b.getWidth(), b.getHeight())) return;
        int w = r.width(), h = r.height();
        int[] left = new int[h], right = new int[h], top = new int[w], bottom = new int[w], out = new int[w * h];
        b.getPixels(left, 0, 1, Math.max(r.left - 1, 0), r.top, 1, h);
        b.getPixels(right, 0, 1, Math.min(r.right, b.getWidth() - 1), r.top, 1, h);
        b.getPixels(top, 0, w, r.left, Math.max(r.top - 1, 0), w, 1);
        b.getPixels(bottom, 0, w, r.left, Math.min(r.bottom, b.getHeight() - 1), w, 1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int across = blend(left[y], right[y], (x + 1f) / (w + 1)), down = blend(top[x], bottom[x], (y + 1f) / (h + 1));
                float wAcross = 1f / Math.min(x + 1, w - x), wDown = 1f / Math.min(y + 1, h - y);
                out[y * w + x] = blend(across, down, wDown / (wAcross + wDown));
            }
        }
        b.setPixels(out, 0, w, r.left, r.top, w, h);
    }

    private static int blend(int a, int b, float t) {
        int c = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
            c |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return c;
    }
}
