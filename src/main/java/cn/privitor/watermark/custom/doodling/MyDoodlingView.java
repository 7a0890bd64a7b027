/*
 * Image view that records finger strokes and draws them over its image. Each stroke either paints
 * with a tiled bitmap pattern or, when it has no shader, clears pixels along its line. Touches are
 * ignored until setCanTouch(true). A stroke takes the view's current shader at ACTION_DOWN, so
 * changing the shader later affects only new strokes. Strokes are kept in order and redrawn on
 * every onDraw. undo drops the newest stroke and clear drops them all.
 */
package cn.privitor.watermark.custom.doodling;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import cn.zalronor.inputmethod.utils.BitmapUtils;

import com.syvilor.library.R;

import java.util.ArrayList;

public class MyDoodlingView extends AppCompatImageView {
    //当前X,Y
    private float tempX, tempY;
    private Paint mPaint;
    private ArrayList<DrawPath> mPaths;
    private boolean canTouch = false;
    private DrawPath mLastPath;
    private BitmapShader bitmapShader;
    private boolean isChange;         //涂抹 是否改变

    public MyDoodlingView(Context context) {
        super(context);
        init();
    }

    public MyDoodlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public MyDoodlingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {

        // With its own layer, the CLEAR strokes make this view's pixels transparent, the image
        // included, without touching the window beneath.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // The eraser paint in DrawPath.draw uses the same 32 px width, so erasing and pattern
        // strokes are equally wide.
        mPaint.setStrokeWidth(32f);
        mPaths = new ArrayList<>();

    }

    public void clear() {
        mPaths.clear();
        invalidate();
    }

    /**
     * Does nothing when there are no strokes.
     */
    public void undo() {
        int size = mPaths.size();
        if (size > 0) {
            mPaths.remove(size - 1);
            invalidate();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Strokes are drawn in the order they were added, so a later eraser stroke clears pattern
        // drawn by earlier ones.
        if (!mPaths.isEmpty()) {
            for (DrawPath drawPath : mPaths) {
                drawPath.draw(canvas);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false leaves the event to the parent or to views behind this one.
        if (!canTouch) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // The stroke holds on to the shader set at this moment, which may be null and so
                // make it an eraser.
                mLastPath = new DrawPath(getBitmapShader());
                mLastPath.moveTo(x, y);
                mPaths.add(mLastPath);
                invalidate();
                tempX = x;
                tempY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float mx = event.getX();
                float my = event.getY();

                // A segment is added only after a move of more than 5 px on either axis. From
                // (100,100), a move to (103,104) is skipped, while a move to (106,100) adds a
                // segment.
                if (Math.abs(mx - tempX) > 5 || Math.abs(my - tempY) > 5) {
                    mLastPath.quadTo(tempX, tempY, mx, my);
                    invalidate();
                    // This updates only when a segment was added, so each test compares against
                    // the last drawn point and a slow finger still draws.
                    tempX = mx;
                    tempY = my;
                }
                break;
            case MotionEvent.ACTION_UP:

                // Finishes the stroke, turning a tap with no segments into a dot.
                mLastPath.up();

                break;
            default:
                break;
        }
        // Returning true claims the gesture, so the later MOVE and UP events reach this view.
        return true;
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    public MyDoodlingView setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        return this;
    }


    /**
     * 涂鸦：图片改变
     */
    public void setDoodling() {

        BitmapShader bitmapShader;
        // Each call switches between the two pattern drawables. The first call moves isChange from
        // false to true and picks image_v_02.
        isChange = !isChange;
        if (isChange) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable
                    .image_v_02);
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable
                    .image_v_01);
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
        }
        this.bitmapShader = bitmapShader;

    }

    public BitmapShader getBitmapShader() {
        return bitmapShader;
    }

    /**
     * A null bitmap switches new strokes to erasing. Any other bitmap is scaled by 0.1f before it
     * is tiled.
     */
    public void setBitmapShader(Bitmap bitmap) {
        if (bitmap == null) {
            this.bitmapShader = null;
        } else {
            bitmap = BitmapUtils.scaleBitmap(bitmap, 0.1f);
            this.bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
        }
    }

    /**
     * Inner class, not static, because it uses the outer view's shared mPaint and its invalidate.
     */
    public class DrawPath {

        private Path path;
        private boolean quaded;
        private float downX, downY;
        private BitmapShader d_bitmapShader;

        DrawPath(BitmapShader d_BitmapShader) {
            this.d_bitmapShader = d_BitmapShader;
            path = new Path();
        }

        /**
         * The down point is kept so up() can draw a dot there if the finger never moved far
         * enough.
         */
        void moveTo(float x, float y) {
            downX = x;
            downY = y;
            path.moveTo(x, y);
        }

        void quadTo(float x1, float y1, float x2, float y2) {
            quaded = true;
            path.quadTo(x1, y1, x2, y2);
        }

        /**
         * With no segment added, a 0.1 px line gives the path some length, so the round cap paints
         * a dot as wide as the stroke.
         */
        void up() {
            if (!quaded) {
                path.lineTo(downX, downY + 0.1f);
                invalidate();
            }
        }

        void draw(Canvas canvas) {

            if (path != null) {
                if (d_bitmapShader == null) {
                    // A new paint is built each time an eraser stroke is drawn, with the same
                    // settings as mPaint plus the CLEAR mode.
                    Paint clearPaint = new Paint();
                    clearPaint.setAntiAlias(true);
                    clearPaint.setDither(true);
                    clearPaint.setStyle(Paint.Style.STROKE);
                    clearPaint.setTextAlign(Paint.Align.CENTER);
                    clearPaint.setStrokeCap(Paint.Cap.ROUND);
                    clearPaint.setStrokeJoin(Paint.Join.ROUND);
                    clearPaint.setStrokeWidth(32f);

                    //无着色器时沿路径擦除
                    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                    canvas.drawPath(path, clearPaint);

                } else {
                    // The shared mPaint gets each stroke's own shader just before drawing, so
                    // strokes with different patterns do not take on one another's shader.
                    mPaint.setShader(d_bitmapShader);
                    canvas.drawPath(path, mPaint);
                }
            }
        }
    }

}
