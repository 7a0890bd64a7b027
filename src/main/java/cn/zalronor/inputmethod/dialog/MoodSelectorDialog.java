/*
 * Dialog that lists every entry of MyConstant.moods as a label in a LabelViewGroup and closes
 * shortly after one is tapped. Before closing it stores the tapped label's tag on the group view
 * and hands that view to the listener set through setItemOnClicked. The confirm and cancel setters
 * inherited from BaseNiceDialog discard their arguments and return null, so item taps are the only
 * reported event.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;
import android.os.Handler;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.custom.labelselector.LabelViewGroup;
import cn.zalronor.inputmethod.custom.labelselector.LabelViewGroupItem;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 心情选择框
 */

public class MoodSelectorDialog extends BaseNiceDialog {

    OnDialogClickListener itemOnClickedListener;
    LabelViewGroup labelViewGroup;

    public static MoodSelectorDialog newInstance() {
        Bundle args = new Bundle();
        MoodSelectorDialog dialog = new MoodSelectorDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsFromBundle();
    }

    /**
     * 获取传递来的数据
     */
    private void getArgumentsFromBundle() {
        // Nothing is read from the arguments; newInstance always supplies an empty Bundle.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

        labelViewGroup = (LabelViewGroup) holder.getView(R.id.view_group_label);
        labelViewGroup.addItemViews(getItems());
        labelViewGroup.setGroupClickListener(new LabelViewGroup.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position, String labelName, String labelTag) {
                if (itemOnClickedListener != null) {
                    // The tag is set before the callback so the listener can call getTag on the
                    // view it receives; with getItems that tag is the mood's index as a string.
                    labelViewGroup.setTag(labelTag);
                    itemOnClickedListener.onClick(labelViewGroup);
                }
                // Dismissal is posted 100 ms after the tap, on a Handler for the current thread's
                // looper, and happens whether or not a listener is set.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        dismiss();
                    }
                }, 100);
            }
        });
    }

    private List<LabelViewGroupItem> getItems() {
        List<LabelViewGroupItem> list = new ArrayList<>();
        for (int i = 0; i < MyConstant.moods.length; i ++) {
            // The tag is the index text, so tag "2" identifies moods[2].
            LabelViewGroupItem item = new LabelViewGroupItem(i + "", MyConstant.moods[i]);
            list.add(item);
        }
        return list;
    }

    public BaseNiceDialog setItemOnClicked(OnDialogClickListener listener) {
        this.itemOnClickedListener = listener;
        return this;
    }


    public int intLayoutId() {
        return R.layout.dialog_mood_selector;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(String cancel, OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener listener) {
        return null;
    }

    @Override
    public BaseNiceDialog setConfirm(String confirm, OnDialogClickListener listener) {
        return null;
    }
}
