/*
 * Binds a list of WaterModel entries to item_jigsaw rows, loading each thumbnail through Glide
 * from WATERMARK_BASE_URL plus the entry's thumb path, with rounded corners. Entries that need
 * payment while the user is not a member show a badge, and tapping them opens VipUpdateActivity
 * instead of reaching the listener. Other entries go to the OnItemClickListener registered through
 * setOnItemClickListener. The list is kept by reference, and setWaterModelList swaps it and
 * rebinds every row.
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
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.GraphicUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class JigsawAdapter
        extends RecyclerView.Adapter<JigsawAdapter.ViewHolder> {
    private Context mContext;
    private List<WaterModel> waterModelList;
    private OnItemClickListener mOnItemClickListener;
    private int checked = 0;

    public JigsawAdapter(List<WaterModel> waterModelList, Context mContext) {
        this.waterModelList = waterModelList;
        this.mContext = mContext;
    }

    public List<WaterModel> getWaterModelList() {
        return waterModelList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so every visible row rebinds
     * against the new data; returns this so calls can be chained.
     */
    public JigsawAdapter setWaterModelList(List<WaterModel> waterModelList) {
        this.waterModelList = waterModelList;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public JigsawAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // without attaching it, since RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(
                R.layout.item_jigsaw, parent, false);
        return new ViewHolder(itemView);
    }

    public int getChecked() {
        return checked;
    }

    public JigsawAdapter setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onBindViewHolder(JigsawAdapter.ViewHolder holder,
                                 final int position) {
        final WaterModel waterModel = waterModelList.get(position);
        // The thumb path is appended to the base URL as is, so a null path becomes the literal
        // text "null" in the request URL.
        String imgUrl = MyServiceConfig.WATERMARK_BASE_URL + waterModel.getF_ThumbUrl();
        // The corner radius is 16dp converted to pixels, with zero margin and all four corners
        // rounded.
        Glide.with(mContext)
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCornersTransformation(
                                GraphicUtils.dp2px(16.0F), 0,
                                RoundedCornersTransformation.CornerType.ALL)))
                .into(holder.jigsawImg);
        // Both branches set visibility because holders are recycled; without the else, a reused
        // row could keep a badge from a paid entry bound to it earlier.
        if (this.isVip(waterModel)) {
            holder.vipImg.setVisibility(View.VISIBLE);
        } else {
            holder.vipImg.setVisibility(View.GONE);
        }

        // The click handler is replaced on every bind and captures this row's model. isVip is
        // checked again at tap time, so a membership change after binding is honoured without a
        // rebind.
        holder.itemView.setOnClickListener((v) -> {
            if (this.isVip(waterModel)) {
                MyUtils.startActivity(mContext, VipUpdateActivity.class);
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClickListener(waterModel);
            }
        });
    }

    /**
     * 条目需要付费且当前用户不是会员时返回 true
     */
    private boolean isVip(WaterModel waterModel) {
        return waterModel.getF_NeedPay() == 1 && !MyUtils.isVip();
    }

    /**
     * The count is exactly the list size; unlike the other adapters in this package, there is no
     * fixed leading cell.
     */
    @Override
    public int getItemCount() {
        return this.waterModelList.size();
    }

    /**
     * Looks up both image views once per inflated row so binds do not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView jigsawImg;
        private ImageView vipImg;

        ViewHolder(View itemView) {
            super(itemView);
            this.jigsawImg = itemView.findViewById(R.id.img_jigsaw);
            this.vipImg = itemView.findViewById(R.id.img_vip);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(WaterModel waterModel);
    }
}
