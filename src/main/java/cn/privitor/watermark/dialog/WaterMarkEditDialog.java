/*
 * Edit form for one watermark group. For each child cell it adds an editor view, and each editor's
 * onDone writes the edited cell back into the child list at the same position. Confirm hands the
 * group to the listener, if one is set, and then closes. The close icon only closes.
 */
package cn.privitor.watermark.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zalronor.inputmethod.R;

import com.syvilor.library.photoEdit.editview.base.CellEditBaseView;
import com.syvilor.library.photoEdit.editview.base.CellEditorCallBack;
import com.syvilor.library.photoEdit.utils.Cell2ViewUtils;
import com.syvilor.library.svgmarkloader.cell.CellGroup;
import com.syvilor.library.svgmarkloader.cell.MarkCell;

import java.util.List;

/**
 * @Description: 水印编辑界面
 */
public class WaterMarkEditDialog extends BaseDialog {

    /**
     * Shadows BaseDialog's public mContext; both are given the same activity.
     */
    private Context mContext;
    private CellGroup cellGroup;

    private LinearLayout dwmLlGroup;
    private ImageView dwmIvClose;
    private Button dwmBtnConfirm;
    private WaterMarkEditDialog.OnWaterMarkEditListener onWaterMarkEditListener;

    public WaterMarkEditDialog(Activity context, CellGroup cellGroup) {
        super(context);
        this.mContext = context;
        this.cellGroup = cellGroup;
    }

    @Override
    protected void initView() {
        dwmLlGroup = findViewById(R.id.dwm_ll_group);
        dwmIvClose = findViewById(R.id.dwm_iv_close);
        dwmBtnConfirm = findViewById(R.id.dwm_btn_confirm);
    }

    @Override
    protected void initData() {

        // i counts over all children, including those without an editor, so index matches the
        // cell's position in the group.
        for (int i = 0; i < cellGroup.getChildrenCell().size(); i++) {
            List<MarkCell> markCellList = cellGroup.getChildrenCell();
            MarkCell markCell = markCellList.get(i);
            // Returns null for cells that have no editor. Those cells keep their place in the list
            // but get no row.
            CellEditBaseView cellEditBaseView = Cell2ViewUtils.getEditViewFromCell(mContext, markCell, dwmLlGroup);
            if (cellEditBaseView != null) {
                int index = i;
                cellEditBaseView.setCellEditorCallBack(new CellEditorCallBack() {
                    @Override
                    public void onDone(MarkCell markCell) {
                        // Replaces the cell at its original position rather than appending, so the
                        // group's order is kept.
                        markCellList.set(index,markCell);
                    }
                    @Override
                    public void onFinish() { }
                });

                dwmLlGroup.addView(cellEditBaseView);

                // Stores this list in the group; it is the same list that onDone writes edited
                // cells into.
                cellGroup.setChildrenCell(markCellList);
            }
        }

    }

    @Override
    protected void initEvent() {

        dwmIvClose.setOnClickListener(v -> dismiss());
        dwmBtnConfirm.setOnClickListener(v -> {
            // With no listener set, confirm just closes.
            if (onWaterMarkEditListener != null) {
                onWaterMarkEditListener.onDone(cellGroup);
            }
            dismiss();
        });

    }

    public void setOnWaterMarkEditListener(OnWaterMarkEditListener listener) {
        this.onWaterMarkEditListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_water_mark_edit;
    }

    public interface OnWaterMarkEditListener {
        void onDone(CellGroup cellGroup);
    }

}
