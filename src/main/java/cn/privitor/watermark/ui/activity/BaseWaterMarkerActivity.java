/*
 * Couples one photo view, its watermark editor and an opacity seek bar. A subclass calls
 * initSeekBar, then usePhotoEditor, and only after that updateCellGroup to place templates. The
 * editor then calls back here when a watermark is checked, when its alpha is reported, or when its
 * edit icon is tapped. The seek bar and alpha map 0–100 to 0–1 in both directions.
 */
package cn.privitor.watermark.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import cn.privitor.watermark.dialog.WaterMarkEditDialog;
import cn.zalronor.inputmethod.ui.activity.MyBaseAppActivity;

import com.syvilor.library.photoEdit.OnPhotoEditorListener;
import com.syvilor.library.photoEdit.PhotoEditor;
import com.syvilor.library.photoEdit.view.PhotoEditorView;
import com.syvilor.library.svgmarkloader.cell.CellGroup;

/**
 * Base of the picture editors: a PhotoEditor places watermarks over a PhotoEditorView, the edit
 * icon opens WaterMarkEditDialog, and the seek bar (shown while a watermark is selected) sets the
 * selected watermark's opacity.
 */
public abstract class BaseWaterMarkerActivity extends MyBaseAppActivity implements OnPhotoEditorListener {
    /**
     * Null until usePhotoEditor runs. Every other method here uses it, so none of them may run
     * earlier.
     */
    protected PhotoEditor mPhotoEditor;
    protected View mSeekBarRoot;
    protected AppCompatSeekBar mSeekBar;
    private PhotoEditorView mPhotoEditorView;

    /**
     * Fills mSeekBarRoot and mSeekBar; called from initializeView, before usePhotoEditor.
     */
    protected abstract void initSeekBar();

    protected void usePhotoEditor(PhotoEditorView photoEditorView) {
        // Touches that hit no watermark go on to the views beneath (doodle view, jigsaw slots).
        photoEditorView.setInterceptor(true);
        mPhotoEditorView = photoEditorView;
        mPhotoEditor = new PhotoEditor(this, photoEditorView);
        mPhotoEditor.setPhotoEditorListener(this);
        // The range 0 to 100 makes progress / 100 an alpha from 0 to 1; for example, progress 35
        // sets alpha 0.35.
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are applied. setProgress in onAlphaSeek fires this callback too,
                // but with fromUser false, so a reported alpha is not written back to the editor.
                if (fromUser) mPhotoEditor.updateAlpha(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    protected void updateCellGroup(CellGroup cellGroup) {
        // The tag lookup below needs the group's view to be present, so addWater runs first.
        mPhotoEditor.addWater(cellGroup);
        // The template's content view (first child of the MoveLayout tagged with the group) takes
        // the canvas size the template declares, so cells placed by their offsets stay inside it.
        ViewGroup.LayoutParams content = ((ViewGroup) mPhotoEditorView.findViewWithTag(cellGroup)).getChildAt(0).getLayoutParams();
        content.width = cellGroup.getWidth();
        content.height = cellGroup.getHeight();
    }

    @Override
    public void onEditWater(View view, CellGroup cellGroup) {
        WaterMarkEditDialog dialog = new WaterMarkEditDialog(this, cellGroup);
        // The group was edited in place: its watermark is placed again, where it was.
        dialog.setOnWaterMarkEditListener(group -> {
            // The old view is removed before the group is added again. Otherwise two views would
            // carry the same tag, and findViewWithTag could return the old one.
            mPhotoEditor.deleteWater(group);
            updateCellGroup(group);
        });
        dialog.show();
    }

    @Override
    public void onAlphaSeek(float alpha) {
        // The cast truncates: an alpha of 0.355 gives progress 35.
        mSeekBar.setProgress((int) (alpha * 100));
    }

    @Override
    public void onCheckedWater(boolean checked) {
        // GONE rather than INVISIBLE, so the bar takes no space while nothing is selected.
        mSeekBarRoot.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
