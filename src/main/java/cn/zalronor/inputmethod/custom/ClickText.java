/*
 * Makes a range of text a link: a tap opens Fhad_WebPageActivity with the stored url and title.
 * Taps reach onClick only when the TextView uses a LinkMovementMethod, as RectangleDialog sets for
 * its spannable content.
 */
package cn.zalronor.inputmethod.custom;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

/**
 * Clickable text span in the given colour that opens a web page with a title.
 */
public class ClickText extends ClickableSpan {
    private final Context context;
    private final String url;
    private final String title;
    private final int color;

    public ClickText(Context context, String url, String title, int color) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        Fhad_WebPageActivity.openActivity(context, url, title);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Replaces the default link look: the stored colour is used and the underline is removed.
        ds.setUnderlineText(false);
    }
}
