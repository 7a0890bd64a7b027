/*
 * Base class for cell editor views: a LinearLayout that holds the callback subclasses call when an
 * edit finishes. The field stays null until setCellEditorCallBack runs, so subclasses check it
 * before use.
 */
package com.syvilor.library.photoEdit.editview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class CellEditBaseView extends LinearLayout {

    public CellEditorCallBack cellEditorCallBack;

    public CellEditBaseView(Context context) {
        super(context);
    }

    public CellEditBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellEditBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCellEditorCallBack(CellEditorCallBack cellEditorCallBack) {
        this.cellEditorCallBack = cellEditorCallBack;
    }
}
