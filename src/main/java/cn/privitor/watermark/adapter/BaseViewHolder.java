/*
 * Wraps one inflated row so its child views can be looked up by id. The constructor is private, so
 * instances come only from getViewHolder.
 */
package cn.privitor.watermark.adapter;

import android.view.View;

/**
 * Finds the views of one list row.
 */
public class BaseViewHolder {
    private final View convertView;

    private BaseViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public static BaseViewHolder getViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    /**
     * The type T is taken from the assignment target, so a view of another type fails with a
     * ClassCastException at the caller.
     */
    public <T extends View> T get(int id) {
        return convertView.findViewById(id);
    }

    public View getConvertView() {
        return convertView;
    }
}
