/*
 * Keeps one list of clipboard entries, newest first, and binds each entry's text to a row. New
 * text is saved to the database and inserted at the top. A tap reports the entry and its current
 * position. type labels only entries added after it is set.
 */
package cn.zalronor.inputmethod.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.ClipBoardInfo;
import cn.zalronor.inputmethod.listener.IItemOnClickedListener;

import java.util.Collections;
import java.util.List;

/**
 * Clipboard history of one kind (100 moments, 101 comments). New clipboard text is stored with
 * that type and shown first; a tap hands the row to the listener.
 */
public class ClipBoardAdapter extends RecyclerView.Adapter<ClipBoardAdapter.ViewHolder> {
    /**
     * This is the caller's list itself. The constructor reverses it in place, so the caller sees
     * the new order too.
     */
    private final List<ClipBoardInfo> clipBoardInfos;
    private final IItemOnClickedListener listener;
    /**
     * Type given to entries stored from now on. setType neither relabels existing rows nor reloads
     * the list.
     */
    private int type;

    public ClipBoardAdapter(List<ClipBoardInfo> clipBoardInfos, IItemOnClickedListener listener, int type) {
        this.clipBoardInfos = clipBoardInfos;
        // Stored rows come oldest first: reversed, the newest shows first, as new clips do.
        Collections.reverse(clipBoardInfos);
        this.listener = listener;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void addClipBoardInfo(String content) {
        // Text already present anywhere in the list is ignored, so the same text is never stored
        // twice. The check is case-sensitive: "Hi" and "hi" are both kept.
        for (ClipBoardInfo info : clipBoardInfos) {
            if (content.equals(info.getContent())) {
                return;
            }
        }
        ClipBoardInfo info = new ClipBoardInfo();
        info.setContent(content);
        info.setType(type);
        // save() writes the row through LitePal before it appears in the list.
        info.save();
        clipBoardInfos.add(0, info);
        // Notifying only position 0 animates the new row in without rebinding the others.
        notifyItemInserted(0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clip_board, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClipBoardInfo info = clipBoardInfos.get(position);
        holder.contentView.setText(info.getContent());
        // getAdapterPosition is read at tap time because inserts at the top shift bound rows. For
        // example, a row bound at 0 is at 1 after one more clip is added.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition(), info));
    }

    @Override
    public int getItemCount() {
        return clipBoardInfos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView contentView;

        ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_clip_content);
        }
    }
}
