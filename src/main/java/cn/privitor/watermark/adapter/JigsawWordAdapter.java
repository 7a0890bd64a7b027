/*
 * Shows a fixed add-text cell at position 0 followed by one demo image per WaterModel, so adapter
 * position p maps to list index p - 1 and the count is the list size plus one. Taps are forwarded
 * to the OnItemClickListener: the first cell calls addTextCell, and the others pass their model to
 * onItemClickListener. mCtx is captured in onCreateViewHolder and used by Glide while binding.
 */
package cn.privitor.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.privitor.watermark.bean.WaterModel;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyServiceConfig;

import com.bumptech.glide.Glide;

import java.util.List;

public class JigsawWordAdapter
        extends RecyclerView.Adapter<JigsawWordAdapter.ViewHolder> {

    private Context mCtx;
    private List<WaterModel> waterModelList;
    private int checked = 0;
    private OnItemClickListener mOnItemClickListener;

    public JigsawWordAdapter(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
    }

    public List<WaterModel> getWaterModelList() {
        return waterModelList;
    }

    public JigsawWordAdapter setWaterModelList(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public JigsawWordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // Keeps the parent's context for Glide in onBindViewHolder, which runs only after a holder
        // has been created.
        mCtx = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark, parent, false);
        return new ViewHolder(itemView);
    }


    public JigsawWordAdapter setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onBindViewHolder(JigsawWordAdapter.ViewHolder holder, final int position) {
        if (position == 0) {
            // The local icon is loaded through Glide rather than set directly, so Glide replaces
            // any URL request still pending on this recycled ImageView.
            Glide.with(mCtx).load(R.mipmap.icon_tianjiawz).into(holder.iwmIvWatermark);
            holder.itemView.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.addTextCell();
                }
            });
        } else {
            // Position 3, for example, shows the model at list index 2.
            final WaterModel waterModel = waterModelList.get(position - 1);
            String imgUrl = MyServiceConfig.WATERMARK_BASE_URL + waterModel.getF_DemoFileUrl();
            Glide.with(mCtx).load(imgUrl).into(holder.iwmIvWatermark);
            holder.itemView.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(waterModel);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the add-text cell at position 0.
        return this.waterModelList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView iwmIvWatermark;

        ViewHolder(View itemView) {
            super(itemView);
            this.iwmIvWatermark = itemView.findViewById(R.id.iwm_iv_watermark);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(WaterModel waterModel);

        void addTextCell();

        void addPngCell();
    }
}
