/*
 * Generic click callback carrying one value; BaseDialog uses it with String.
 */
package cn.privitor.watermark.dialog;

public interface OnDialogCallback<T> {
    void onClick(T url);
}
