// Replacement for the list library's single-choice adapter: each item is a RecyclerDataHolder; selectPosition marks one as selected (state 2).
package com.thl.recycleviewutils.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thl.recycleviewutils.RecyclerDataHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<RecyclerDataHolder> holders = new ArrayList<>();

    public RecyclerRadioAdapter(Context context) {
        this.context = context;
    }

    public void setDataHolders(List<RecyclerDataHolder> holders) {
        this.holders = holders;
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).setHolderState(i == position ? 2 : 0);
        }
        notifyDataSetChanged();
    }

    /** Each position has its own view type, so the holder that made a view also binds it. */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.get(viewType).onCreateViewHolder(context, parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerDataHolder h = holders.get(position);
        h.onBindViewHolder(context, position, holder, h.getData());
    }

    @Override
    public int getItemCount() {
        return holders.size();
    }
}
