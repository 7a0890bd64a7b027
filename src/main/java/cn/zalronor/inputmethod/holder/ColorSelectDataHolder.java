/*
 * Supplies one RecyclerView row that shows an Integer as a round color swatch. onCreateViewHolder
 * inflates item_color and wraps it in a RecyclerViewHolder. onBindViewHolder then reads the
 * inherited holder state, labels the swatch and reports the check when that state is 2, and paints
 * the swatch. Taps go back through the inherited itemCallBack.
 */
package cn.zalronor.inputmethod.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalronor.inputmethod.R;

import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.RecyclerViewHolder;

public class ColorSelectDataHolder extends RecyclerDataHolder<Integer> {
    public ColorSelectDataHolder(Integer content) {
        super(content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder vHolder, final Integer data) {
        TextView tvColor = (TextView) vHolder.itemView.findViewById(R.id.tv_color_show);
        // holder state 2: selected
        if(getHolderState() == 2){
            tvColor.setText("选中");
            itemCallBack.onItemCheck(vHolder.getLayoutPosition(),data,true);
        }else{
            tvColor.setText("");
        }
        // The Integer is unboxed into the int parameter, so a null color would throw
        // NullPointerException here.
        buildColorPickerView(tvColor,data);
        tvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after rows shift.
                itemCallBack.onItemClick(vHolder.getLayoutPosition(),data,-1);
            }
        });
    }
    /**
     * Builds a gray oval with the chosen color's oval on top, so the swatch gets a thin gray
     * outline. LayerDrawable by default insets each layer by the padding of the layers before it.
     * The 1px padding on the gray oval therefore shrinks the colored oval by 1px on every side,
     * leaving a 1px gray ring. Both layers are stretched to the view's bounds, so the 20 and 10
     * sizes only set the intrinsic size.
     */
    private void buildColorPickerView(View v, int color){
        // Always sets the view visible, whatever state the row had before.
        v.setVisibility(View.VISIBLE);

        ShapeDrawable cd = new ShapeDrawable(new OvalShape());
        cd.setIntrinsicHeight(20);
        cd.setIntrinsicWidth(20);
        cd.setBounds(new Rect(0,0,20,20));
        cd.getPaint().setColor(color);

        ShapeDrawable cdb = new ShapeDrawable(new OvalShape());
        cdb.setIntrinsicHeight(10);
        cdb.setIntrinsicWidth(10);
        cdb.setBounds(new Rect(0, 0, 10, 10));
        cdb.getPaint().setColor(Color.parseColor("#dedede"));
        cdb.setPadding(1, 1, 1, 1);

        // Array order is drawing order, so the gray oval (first) is drawn beneath the colored one.
        Drawable[] layers = { cdb,cd };
        LayerDrawable ld = new LayerDrawable(layers);
        v.setBackgroundDrawable(ld);
    }

}
