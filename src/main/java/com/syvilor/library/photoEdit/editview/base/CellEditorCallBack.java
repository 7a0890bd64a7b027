/*
 * Callback for editor views: onDone gets the edited cell; text fields call it after every change.
 */
package com.syvilor.library.photoEdit.editview.base;

import com.syvilor.library.svgmarkloader.cell.MarkCell;

/**
 * Reports a cell changed by its editor view.
 */
public interface CellEditorCallBack {

    void onDone(MarkCell markCell);

    void onFinish();
}
