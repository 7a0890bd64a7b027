/*
 * Lists the goods from the shared MyApplication.goodsInfoCliVo with name and price. One row is
 * marked through the view's selected state. A tap moves the selection, redraws all rows and
 * reports the chosen goods.
 */
package cn.zalronor.inputmethod.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.response.GoodsInfoCliVo;
import cn.zalronor.inputmethod.listener.IPayClickedListener;

import java.util.List;

/**
 * The VIP goods held in MyApplication.goodsInfoCliVo; the first is selected at start, a tap selects
 * another and hands it to the listener.
 */
public class VipPayAdapter3 extends RecyclerView.Adapter<VipPayAdapter3.ViewHolder> {
    /**
     * Read once, when the adapter is created. MyApplication.goodsInfoCliVo must be filled before
     * that, and this is the same list object, not a copy.
     */
    private final List<GoodsInfoCliVo> goods = MyApplication.goodsInfoCliVo;
    private final IPayClickedListener listener;
    /**
     * Index of the selected row. It starts at 0, so the first goods show as selected before any
     * tap.
     */
    private int selected = 0;

    public VipPayAdapter3(IPayClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsInfoCliVo item = goods.get(position);
        holder.nameView.setText(item.getName());
        // The price string is shown after the ¥ sign exactly as received, so "9.9" shows as ¥9.9.
        holder.priceView.setText("¥" + item.getPrice());
        // Set on every bind, so a recycled row never keeps an old selected state.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            // Every row is rebound so that the previously selected one is cleared too.
            notifyDataSetChanged();
            // Read after selected is updated, so the listener gets the goods that were tapped.
            listener.onClicked(goods.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView priceView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_vip_name);
            priceView = itemView.findViewById(R.id.tv_vip_price);
        }
    }
}
