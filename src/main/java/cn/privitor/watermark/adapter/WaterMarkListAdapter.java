/*
 * RecyclerView adapter that shows watermark templates as thumbnail rows and passes a tapped row's
 * model to a listener. The adapter keeps the caller's list by reference rather than a copy, and
 * replacing it redraws every row. onCreateViewHolder saves the parent's context. onBindViewHolder
 * later hands that context to Glide, which works because RecyclerView creates a holder before it
 * binds one. Each row loads its image from the base URL joined with the model's thumbnail path.
 */
package cn.privitor.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.privitor.watermark.bean.WaterModel;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyServiceConfig;

import com.bumptech.glide.Glide;

import java.util.List;

public class WaterMarkListAdapter extends RecyclerView.Adapter<WaterMarkListAdapter.ViewHolder> {
    private List<WaterModel> waterModelList;
    private Context mCtx;
    private OnItemClickListener mOnItemClickListener;
    private int checked = 0;

    public interface OnItemClickListener {
        void onItemClickListener(WaterModel waterModel);
        void onClickVip();
    }

    public WaterMarkListAdapter(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
    }

    /**
     * Returns this so the call can be chained. notifyDataSetChanged rebinds every visible row
     * against the new list.
     */
    public WaterMarkListAdapter setWaterModelList(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
        notifyDataSetChanged();
        return this;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iwmIvWatermark;
        private RelativeLayout ijRlView;

        ViewHolder(View view) {
            super(view);
            iwmIvWatermark = view.findViewById(R.id.iwm_iv_watermark);
            ijRlView = view.findViewById(R.id.ij_rl_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder reads it for Glide and gets no context of its own.
        mCtx = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_watermark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final WaterModel model = waterModelList.get(position);
        // Plain string concatenation with no separator added, so the thumbnail path must already
        // fit onto the end of the base URL.
        String imgUrl = MyServiceConfig.WATERMARK_BASE_URL + model.getF_ThumbUrl();
        Glide.with(mCtx).load(imgUrl).into(holder.iwmIvWatermark);
        // Set on every bind because holders are recycled, so no earlier row's state can leak into
        // this one.
        holder.ijRlView.setVisibility(View.GONE);
        // The listener is read when the tap happens, so one set after binding still gets clicks.
        // While it is null, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClickListener(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return waterModelList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
