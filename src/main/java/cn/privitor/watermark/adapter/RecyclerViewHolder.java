/*
 * Row holder that can build a BaseViewHolder for its item view and hand it out through
 * getViewHolder.
 */
package cn.privitor.watermark.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private BaseViewHolder baseViewHolder;

    /**
     * This constructor never reads flag and skips building a BaseViewHolder, so getViewHolder
     * returns null for holders created this way.
     */
    public RecyclerViewHolder(View itemView, boolean flag) {
        super(itemView);
    }

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        baseViewHolder = BaseViewHolder.getViewHolder(itemView);
    }

    public BaseViewHolder getViewHolder() {
        return baseViewHolder;
    }
}
