/*
 * Behaves exactly like SpannableString. It adds only the Serializable marker, and the constructor
 * passes the source text through.
 */
package cn.zalronor.inputmethod.bean;

import android.text.SpannableString;

import java.io.Serializable;

/**
 * A SpannableString that can be put into a Bundle as Serializable (dialog arguments).
 */
public class MySpannableString extends SpannableString implements Serializable {
    public MySpannableString(CharSequence source) {
        super(source);
    }
}
