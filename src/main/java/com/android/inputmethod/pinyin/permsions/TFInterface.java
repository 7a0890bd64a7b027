/*
 * Callback that NewPermissions calls with true once storage permissions are granted.
 */
package com.android.inputmethod.pinyin.permsions;

public interface TFInterface {

    void tfChoose(Boolean choose);
}
