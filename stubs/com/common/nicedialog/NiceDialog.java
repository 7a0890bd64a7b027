// Replacement for the dialog library's ready-made dialog: shows the layout given by setLayoutId.
package com.common.nicedialog;

public class NiceDialog extends BaseNiceDialog {
    private int layoutId;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
    }
}
