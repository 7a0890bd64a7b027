/*
 * Lists plain text lines and marks playback progress by drawing every line up to and including the
 * current position in red and the rest in black. setCurPlayPosition and setGroupItems each trigger
 * a full rebind, so the colours always follow the latest position.
 */
package cn.zalronor.inputmethod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupItemAdapter extends RecyclerView.Adapter<GroupItemAdapter.ViewHolder> {
    List<String> groupItems = new ArrayList<>();
    /**
     * -1 means nothing has played yet, so no position satisfies the red condition.
     */
    int curPlayPosition = -1;
    Context context;


    public GroupItemAdapter(Context context, List<String> groupItems) {
        this.context = context;
        // Keeps a reference to the caller's list, so outside changes to it show up on the next
        // rebind.
        this.groupItems = groupItems;
    }

    public void setGroupItems(List<String> groupItems) {
        this.groupItems = groupItems;
        notifyDataSetChanged();
    }

    public void setCurPlayPosition(int curPlayPosition) {
        this.curPlayPosition = curPlayPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.contentView.setText(groupItems.get(position));
        // With curPlayPosition 2, rows 0, 1 and 2 are red and row 3 onward is black.
        if (position <= curPlayPosition) {
            holder.contentView.setTextColor(MyUtils.getColor(context, R.color.red));
        } else {
            holder.contentView.setTextColor(MyUtils.getColor(context, R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return groupItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;

        private ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            contentView = (TextView) view.findViewById(R.id.tv_group_item);
        }
    }
}
