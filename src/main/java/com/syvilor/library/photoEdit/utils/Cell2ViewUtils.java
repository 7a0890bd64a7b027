/*
 * Chooses an editor view for one watermark cell. Replaceable pictures get CellChangeImageView.
 * Text-bearing cells share the private TextEditView: a single CellText is edited as a one-item
 * list, and an info block (CellWXB) gets one field per info line. Each field writes straight into
 * its CellText and then reports the owning cell, so for an info block the callback receives the
 * whole block, not the line.
 */
package com.syvilor.library.photoEdit.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvilor.library.photoEdit.editview.CellChangeImageView;
import com.syvilor.library.photoEdit.editview.base.CellEditBaseView;
import com.syvilor.library.svgmarkloader.cell.CellChangeImage;
import com.syvilor.library.svgmarkloader.cell.CellText;
import com.syvilor.library.svgmarkloader.cell.CellWXB;
import com.syvilor.library.svgmarkloader.cell.MarkCell;

import java.util.Collections;
import java.util.List;

/**
 * Editor views for the cells of a watermark: text lines get text fields, replaceable pictures the
 * picture picker; locked cells and other kinds get none (null).
 */
public class Cell2ViewUtils {

    public static CellEditBaseView getEditViewFromCell(Context context, MarkCell markCell, LinearLayout parent) {
        // Locked cells get no editor whatever their type.
        if (!markCell.isEditAble()) return null;
        if (markCell instanceof CellChangeImage) return new CellChangeImageView(context, (CellChangeImage) markCell);
        if (markCell instanceof CellText) return new TextEditView(context, markCell, Collections.singletonList((CellText) markCell));
        if (markCell instanceof CellWXB) return new TextEditView(context, markCell, ((CellWXB) markCell).getInfoCells());
        return null;
    }

    /**
     * One field per text line; typing changes the line's content and reports the edited cell.
     */
    private static class TextEditView extends CellEditBaseView {

        /**
         * cell is what gets reported; lines are what get edited. For a lone CellText they are the
         * same object.
         */
        TextEditView(Context context, MarkCell cell, List<CellText> lines) {
            super(context);
            setOrientation(VERTICAL);
            for (CellText line : lines) {
                EditText editText = new EditText(context);
                editText.setHint(line.getHint());
                // The text is filled in before the watcher is attached, so loading the current
                // content sends no onDone.
                editText.setText(line.getContent());
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        line.setContent(s.toString());
                        // cellEditorCallBack is inherited from CellEditBaseView and may still be
                        // unset, in which case the change is only stored in the line.
                        if (cellEditorCallBack != null) cellEditorCallBack.onDone(cell);
                    }
                });
                addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
