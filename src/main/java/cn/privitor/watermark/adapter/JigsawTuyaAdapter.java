/*
 * Shows a fixed eraser cell at position 0 followed by one cell per WaterModel, so adapter position
 * p maps to list index p - 1 and the count is the list size plus one. A tap on either kind of cell
 * calls the matching listener method, stores the tapped adapter position in checked, and calls
 * notifyDataSetChanged so every row redraws its selected or unselected background. mCtx is
 * captured when the first holder is created and is then used for resources and Glide during
 * binding.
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

public class JigsawTuyaAdapter
        extends RecyclerView.Adapter<JigsawTuyaAdapter.ViewHolder> {

    private Context mCtx;
    private List<WaterModel> waterModelList;
    private int checked = 0;
    private OnItemClickListener mOnItemClickListener;

    public JigsawTuyaAdapter(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
    }

    public List<WaterModel> getWaterModelList() {
        return waterModelList;
    }

    public JigsawTuyaAdapter setWaterModelList(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public JigsawTuyaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // onBindViewHolder reads mCtx, and RecyclerView creates a holder before binding it, so the
        // field is set by the time any bind runs.
        mCtx = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark, parent, false);
        return new ViewHolder(itemView);
    }


    public JigsawTuyaAdapter setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onBindViewHolder(JigsawTuyaAdapter.ViewHolder holder, final int position) {
        // With three models the count is 4: position 0 is the eraser, and position 2 shows the
        // model at list index 1.
        if (position == 0) {
            holder.iwmIvWatermark.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.ic_eraser));
            holder.itemView.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemEraser();
                }
                // Choosing the eraser moves the highlight back to the first cell.
                setChecked(0);
                notifyDataSetChanged();
            });
        } else {
            final WaterModel waterModel = waterModelList.get(position - 1);
            String imgUrl = MyServiceConfig.WATERMARK_BASE_URL + waterModel.getF_DemoFileUrl();
            Glide.with(mCtx).load(imgUrl).into(holder.iwmIvWatermark);
            holder.itemView.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(waterModel);
                }
                // checked stores the adapter position, which includes the eraser offset, so
                // tapping the model at list index 1 sets checked to 2. notifyDataSetChanged
                // rebinds all rows so the previously highlighted cell loses its highlight.
                setChecked(position);
                notifyDataSetChanged();
            });
        }
        // Both branches set a background because recycled holders would otherwise keep the
        // highlight from an earlier bind.
        if (position == checked) {
            holder.itemView.setBackground(mCtx.getResources().getDrawable(R.drawable.watermark_item_choose));
        } else {
            holder.itemView.setBackground(mCtx.getResources().getDrawable(R.drawable.watermark_item));
        }
    }

    @Override
    public int getItemCount() {
        // The extra one accounts for the eraser cell at position 0.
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

        void onItemEraser();
    }
}
