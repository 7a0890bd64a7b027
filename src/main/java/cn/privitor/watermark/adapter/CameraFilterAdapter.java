/*
 * Shows one bare TextView row per entry of ConstantFilters.FILTERS and reports a tap by its row
 * position. Row 0 is labelled as the original picture because FILTERS[0] is the empty config. Row
 * n is labelled as filter n, so labels, positions and table indexes always line up.
 */
package cn.privitor.watermark.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.privitor.watermark.constant.ConstantFilters;

/**
 * One entry per ConstantFilters.FILTERS item; a tap hands back its position.
 */
public class CameraFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private OnItemClickListener onItemClickListener;

    public CameraFilterAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row gets no layout params of its own, so RecyclerView gives it the layout manager's
        // default ones.
        TextView textView = new TextView(mContext);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(position == 0 ? "原图" : "滤镜" + position);
        // The lambda keeps the position it was bound with. This holds because the row count is
        // fixed and rows never move.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return ConstantFilters.FILTERS.length;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
