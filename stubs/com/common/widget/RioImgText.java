// Replacement for the widget library's icon-with-label view: an image above a text, taken from android:src and android:text.
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RioImgText extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final ImageView imageView;

    public RioImgText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView);
        addView(textView);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "src", 0);
        if (src != 0) {
            imageView.setImageResource(src);
        }
        if (attrs != null) {
            int textId = attrs.getAttributeResourceValue(NS, "text", 0);
            textView.setText(textId != 0 ? context.getText(textId) : attrs.getAttributeValue(NS, "text"));
        }
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
