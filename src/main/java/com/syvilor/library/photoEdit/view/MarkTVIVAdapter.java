/*
 * Binds CellText items to list rows inflated from the layout given to the constructor, reusing
 * recycled rows. CellTxtImg items show their logo tinted with the font colour and keep top-start
 * text. Plain cells hide the image and centre the text. Every row gets the cell's colour, pixel
 * font size, typeface, hint and content.
 */
package com.syvilor.library.photoEdit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvilor.library.R;
import com.syvilor.library.svgmarkloader.cell.CellText;
import com.syvilor.library.svgmarkloader.cell.CellTxtImg;

import java.util.List;

public class MarkTVIVAdapter extends ArrayAdapter {

    private final int resourceId;

    public MarkTVIVAdapter(Context context, int resource, List<CellText> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //初始化View
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }

        // The constructor only accepts a List<CellText>, which is what makes this cast hold.
        CellText markCell = (CellText) getItem(position);
        ImageView img = convertView.findViewById(R.id.iv_mark_pic);
        TextView text = convertView.findViewById(R.id.tv_mark_content);

        if (markCell instanceof CellTxtImg) {
            img.setVisibility(View.VISIBLE);
            img.setImageBitmap(((CellTxtImg) markCell).getLogo().getPngBitmap());
            // A recycled text-only row left its text centred; the TextView's default comes back.
            text.setGravity(Gravity.TOP | Gravity.START);
        } else {
            img.setVisibility(View.GONE);
            // Both branches set visibility and gravity, because a recycled row keeps whatever the
            // previous item set.
            text.setGravity(Gravity.CENTER);
        }

        // Tints the logo with the font colour; this runs even when the image is hidden.
        img.setColorFilter(markCell.getFontColor());
        text.setTextColor(markCell.getFontColor());
        text.setHintTextColor(markCell.getFontColor());
        // The cell's font size is applied as raw pixels, not sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, markCell.getFontSize());
        // A non-empty fontStyle is read as an asset path and loaded on every bind; an empty one
        // uses the default typeface.
        text.setTypeface(TextUtils.isEmpty(markCell.getFontStyle()) ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), markCell.getFontStyle()));
        text.setHint(markCell.getHint());
        text.setText(markCell.getContent());
        return convertView;
    }

}
