// Replacement for the list library's item holder: one item's data, its state (2 = selected) and its view creation/binding.
package com.thl.recycleviewutils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDataHolder<T> {
    private final T data;
    private int holderState;
    protected RecycleItemCallBack<T> itemCallBack;

    public RecyclerDataHolder(T data) {
        this.data = data;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder vHolder, T data);

    public T getData() {
        return data;
    }

    public int getHolderState() {
        return holderState;
    }

    public void setHolderState(int holderState) {
        this.holderState = holderState;
    }

    public void setItemCallBack(RecycleItemCallBack<T> itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
