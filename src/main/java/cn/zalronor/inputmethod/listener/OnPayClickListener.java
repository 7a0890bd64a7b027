/*
 * Dialog click listener that only stores a pay type through its setter and getter. Its onClick
 * does nothing.
 */
package cn.zalronor.inputmethod.listener;

import android.view.View;

import com.common.nicedialog.OnDialogClickListener;

public class OnPayClickListener implements OnDialogClickListener {
    /**
     * Stays 0 until setPayType is called.
     */
    int payType;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return this.payType;
    }
    @Override
    public void onClick(View view) {

    }
}
