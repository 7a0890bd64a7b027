/*
 * Supplies one RecyclerView row for a font choice. The string is an asset path, and an empty
 * string means the default typeface. onBindViewHolder previews the name in that font and shows a
 * check mark with black text when the holder state is 2, otherwise muted text. A selected row
 * reports itself through onItemCheck, and a tap anywhere on the row goes to onItemClick.
 */
package cn.zalronor.inputmethod.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalronor.inputmethod.R;

import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.RecyclerViewHolder;

public class StyleSelectDataHolder extends RecyclerDataHolder<String> {

    public StyleSelectDataHolder(String content) {
        super(content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_typeface, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder vHolder, final String data) {
        View inflate = vHolder.itemView;
        TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
        ImageView cb = (ImageView) inflate.findViewById(R.id.cb_selected);
        // TextUtils.isEmpty also treats null as empty, so a null entry falls back to
        // Typeface.DEFAULT too.
        if(!TextUtils.isEmpty(data)){
            // The font is loaded from assets again on every bind, because nothing here caches it.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), data);
            tvName.setTypeface(typeface);
        }else{
            tvName.setTypeface(Typeface.DEFAULT);
        }
        // The check is hidden first so a recycled row that was selected does not keep it.
        // INVISIBLE keeps its space, so the text does not move when the mark appears.
        cb.setVisibility(View.INVISIBLE);
        // holder state 2: selected
        if(getHolderState() == 2){
            cb.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.BLACK);
            itemCallBack.onItemCheck(vHolder.getLayoutPosition(),data,true);
        }else{
            tvName.setTextColor(context.getResources().getColor(R.color.text_no_checked));
        }

        // The whole row takes taps here, while the color holder only listens on its TextView.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallBack.onItemClick(vHolder.getLayoutPosition(),data,-1);
            }
        });
    }

}
