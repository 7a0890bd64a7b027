// Replacement for the list library's item callback: click and check of one item.
package com.thl.recycleviewutils;

public interface RecycleItemCallBack<T> {
    void onItemClick(int position, T data, int viewType);

    void onItemCheck(int position, T data, boolean checked);
}
