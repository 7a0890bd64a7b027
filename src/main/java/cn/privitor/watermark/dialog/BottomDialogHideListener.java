/*
 * Callback fired when a bottom dialog is dismissed.
 */
package cn.privitor.watermark.dialog;

public interface BottomDialogHideListener {

    void onDismiss();
}
