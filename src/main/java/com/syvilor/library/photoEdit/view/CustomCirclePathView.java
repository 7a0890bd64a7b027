/*
 * Text view that draws its own content instead of calling super.onDraw. A bitmap is scaled into a
 * widthBit by heightBit box centred in the view. The text, or the hint when the text is empty, is
 * laid on an arc along the top of a circle of diameter widthText centred in the view. Each
 * character is drawn upright at the top, then the canvas is rotated about the view centre so the
 * characters fan out evenly around the middle. The public size fields are set from outside and
 * take effect on the next draw.
 */
package com.syvilor.library.photoEdit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomCirclePathView extends AppCompatTextView {

    private Paint paint;

    private Bitmap bitmap;

    public float widthBit, heightBit, widthText, heightText;

    public CustomCirclePathView(Context context) {
        super(context);
        initPaint();
    }

    public CustomCirclePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomCirclePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // The dash effect is 20 on and 10 off with phase 1.
        paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 1));
    }

    public void setCircleBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        // Redraw so the new bitmap appears.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        paint.setColor(getCurrentTextColor());
        paint.setStyle(Paint.Style.FILL);

        RectF rectFImg = new RectF((getWidth() - widthBit) / 2, (getHeight() - heightBit) / 2,
                getWidth() / 2 + widthBit / 2, getHeight() / 2 + heightBit / 2);

        if (bitmap != null) {
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, rect, rectFImg, null);
        }

        String shownText = TextUtils.isEmpty(getText().toString()) ? (getHint() == null ? "" : getHint().toString()) : getText().toString();

        float maxsize = shownText.length() * paint.getFontSpacing(); //文字由多个字符串组成
        // The angle works out to fontSpacing·360/(π·(widthText − textSize)) per character. For
        // example, with 4 characters, fontSpacing 50, textSize 40 and widthText 240: maxsize is
        // 200, circle is 240 and circleAngle is about 28.65°. With empty text the angle is NaN,
        // but the isEmpty check below skips drawing.
        float circle = maxsize * widthText / (widthText - getTextSize());
        // angle step in degrees between neighbouring characters on the circle
        double circleAngle = (double) circle / widthText * 360 / Math.PI / shownText.length();

        if (!TextUtils.isEmpty(shownText)) {
            char[] cs = shownText.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                canvas.save();//保存画布
                // Offsets are centred on the middle character. With 4 characters and 28.65° the
                // rotations are about −43°, −14°, 14° and 43°.
                canvas.rotate((float) circleAngle * (i - (cs.length - 1) / 2.0f), getWidth() / 2, getHeight() / 2);//旋转画布
                // The baseline sits one text size below the circle's top edge, (getHeight() −
                // widthText)/2.
                canvas.drawText("" + cs[i], getWidth() / 2, getTextSize() + (getHeight() - widthText) / 2, paint);
                canvas.restore();//将画布恢复到初始状态
            }
        }
    }
}
