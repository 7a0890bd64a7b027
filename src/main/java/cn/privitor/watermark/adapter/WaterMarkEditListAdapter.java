/*
 * Lists watermark choices in item_watermark cells on top of CommonRecyclerAdapter, which supplies
 * mList and mContext. Position 0 is an add-image cell, position 1 an add-text cell, and rows from
 * position 2 show the thumbnail of the WaterModel at the same index in mList. Each tap is
 * forwarded to the matching OnItemClickListener method, and nothing happens when no listener is
 * set.
 */
package cn.privitor.watermark.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.privitor.watermark.bean.WaterModel;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyServiceConfig;

import com.bumptech.glide.Glide;

/**
 * 水印编辑页面
 *
 */
public class WaterMarkEditListAdapter extends CommonRecyclerAdapter<WaterModel> {
    private OnItemClickListener mOnItemClickListener;

    public WaterMarkEditListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView cImageView = holder.get(R.id.iwm_iv_watermark);
        if (position == 0) {
            // Glide.with(view) ties the request to the lifecycle of whatever hosts this view, and
            // loading the local icon this way replaces any URL request left on the recycled
            // ImageView.
            Glide.with(cImageView).load(R.mipmap.icon_tianjiatu).into(cImageView);
            holder.getConvertView().setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.addPngCell();
                }
            });
        } else if (position == 1) {
            Glide.with(cImageView).load(R.mipmap.icon_tianjiawz).into(cImageView);
            holder.getConvertView().setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.addTextCell();
                }
            });
        } else {
            // The model is read at the adapter position itself, with no offset for the two fixed
            // cells.
            final WaterModel watermark = mList.get(position);
            // The thumb path is appended to the base URL as is.
            String imgUrl = MyServiceConfig.WATERMARK_BASE_URL + watermark.getF_ThumbUrl();
            Glide.with(mContext).load(imgUrl).into(cImageView);

            holder.getConvertView().setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(watermark);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Every row uses the same layout whatever the view type.
     */
    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_watermark;
    }

    public interface OnItemClickListener {
        void onItemClickListener(WaterModel watermark);

        void addTextCell();

        void addPngCell();
    }
}
