/*
 * Shows watermark templates as rounded thumbnails loaded from the watermark server. Templates that
 * need payment carry a VIP badge for users who are not VIP. Tapping a locked template opens the
 * VIP upgrade screen, and tapping any other template goes to the registered listener.
 */
package cn.zalronor.inputmethod.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.privitor.watermark.bean.WaterModel;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyServiceConfig;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.GraphicUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class JigsawListAdapter extends BaseQuickAdapter<WaterModel, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public JigsawListAdapter(List<WaterModel> data) {
        super(R.layout.item_jigsaw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterModel item) {
        // The item holds only a path, which becomes a full URL by prefixing the watermark base
        // URL.
        String picUrl = MyServiceConfig.WATERMARK_BASE_URL + item.getF_ThumbUrl();

        ImageView imgJigsaw = helper.getView(R.id.img_jigsaw);
        ImageView imgVip = helper.getView(R.id.img_vip);

        // All four corners are rounded by 16dp, converted to pixels, with no margin.
        Glide.with(mContext).load(picUrl).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(GraphicUtils.dp2px(16),
                0, RoundedCornersTransformation.CornerType.ALL))).into(imgJigsaw);

        if (isVip(item)) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }

        // A locked template never reaches the listener, and with no listener set a tap on an
        // unlocked one does nothing.
        helper.itemView.setOnClickListener(v -> {
            if (isVip(item)) {
                MyUtils.startActivity(mContext, VipUpdateActivity.class);
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(item);
                }
            }
        });

    }

    private boolean isVip(WaterModel item) {
        // True means locked: the template needs payment (flag 1) and the current user is not VIP,
        // so a VIP user sees no locked templates.
        return item.getF_NeedPay() == 1 && !MyUtils.isVip();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(WaterModel bean);
    }
}
