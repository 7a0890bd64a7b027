/*
 * Base for list adapters over one list of T. The subclass names the row layout for each view type.
 * Binding is passed on with the row's BaseViewHolder, so subclasses never handle
 * RecyclerViewHolder themselves.
 */
package cn.privitor.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over mList: subclasses name the row layout and bind a row through its
 * BaseViewHolder.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public CommonRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        // The caller's list is kept by reference, not copied. Later changes the caller makes to it
        // appear only after another notify call.
        mList = list;
        notifyDataSetChanged();
    }

    public abstract int onCreateViewLayoutID(int viewType);

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching takes the parent's layout params for the row
        // and leaves attaching to RecyclerView.
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(onCreateViewLayoutID(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        onBindViewHolder(holder.getViewHolder(), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
