/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.android.inputmethod.pinyin.custom;

public class MenuView {
}
