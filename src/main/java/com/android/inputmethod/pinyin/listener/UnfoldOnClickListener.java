/*
 * Callback for a click, reporting an integer id and a text value.
 */
package com.android.inputmethod.pinyin.listener;

public interface UnfoldOnClickListener {
    void onClick(int id, String text);
}
