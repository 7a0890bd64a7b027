/*
 * Backs a RecyclerView with a list of AMap PoiItem results. It builds each row in code as a padded
 * TextView with no layout file. The caller swaps in new results through setPoiItemList and gets
 * the title of a tapped row through a single OnItemClickListener.
 */
package com.syvilor.library.photoEdit.editview.location;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.syvilor.library.photoEdit.utils.DisplayUtil;

import java.util.List;

/**
 * Rows of places: title with the snippet beneath; a tap hands back the title.
 */
public class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Replaced whole, never changed in place; it must not be null, because getItemCount calls size
     * on it.
     */
    private List<PoiItem> poiItemList;
    private OnItemClickListener onItemClickListener;

    public LocationListAdapter(Context context, List<PoiItem> poiItemList) {
        this.context = context;
        this.poiItemList = poiItemList;
    }

    public void setPoiItemList(List<PoiItem> poiItemList) {
        this.poiItemList = poiItemList;
        // The whole list is swapped, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12 dp of padding on each side, for example 24 px at density 2.
        int padding = DisplayUtil.dip2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoiItem item = poiItemList.get(position);
        ((TextView) holder.itemView).setText(TextUtils.isEmpty(item.getSnippet()) ? item.getTitle() : item.getTitle() + "\n" + item.getSnippet());
        // The lambda captures this row's item, so a tap reports the title bound here. A listener
        // must be set before rows are tapped.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(item.getTitle()));
    }

    @Override
    public int getItemCount() {
        return poiItemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String title);
    }
}
