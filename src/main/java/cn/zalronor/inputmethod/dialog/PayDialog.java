/*
 * Payment dialog that shows the price passed to newInstance and lets the user pick one of two
 * payment types with a pair of checkboxes. The dialog itself handles the checkbox clicks: each one
 * makes the boxes mutually exclusive, sets payType to 1 or 2 and pushes it to the
 * OnPayClickListener. The pay button calls that listener's onClick and then dismisses the dialog.
 * The inherited confirm and cancel setters return null; only setPayClickListener registers a
 * callback.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.listener.OnPayClickListener;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * @description: 支付框
 */

public class PayDialog extends BaseNiceDialog implements View.OnClickListener{

    CheckBox wxCheckBox;
    CheckBox aliCheckBox;

    private OnPayClickListener payListener;

    private String sureText;
    private String content;
    /**
     * 1 matches the cb_weixin branch and 2 the cb_alibaba branch of onClick; 1 is reported until a
     * box is clicked.
     */
    private int payType = 1;

    public static PayDialog newInstance(String price) {
        Bundle args = new Bundle();
        args.putString("content", price);
        PayDialog dialog = new PayDialog();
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
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        content = args.getString("content");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        initialContentAndTitleImage(holder);
        initialSureButton(dialog);
        // Runs last because it reads the viewHolder stored by initialContentAndTitleImage.
        initialCheckBox();
    }

    public void initialCheckBox() {
        wxCheckBox = (CheckBox) viewHolder.getView(R.id.cb_weixin);
        wxCheckBox.setOnClickListener(this);
        aliCheckBox = (CheckBox) viewHolder.getView(R.id.cb_alibaba);
        aliCheckBox.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.cb_weixin: {
                // A checkbox toggles itself before onClick runs, so forcing the clicked box back
                // on keeps one type selected even when the user taps the box that was already
                // checked.
                aliCheckBox.setChecked(false);
                wxCheckBox.setChecked(true);
                payType = 1;
                break;
            }
            case R.id.cb_alibaba: {
                wxCheckBox.setChecked(false);
                aliCheckBox.setChecked(true);
                payType = 2;
                break;
            }
            default:
                break;
        }
        // Every click reports the type, even when it did not change.
        if (payListener != null) {
            payListener.setPayType(payType);
        }
    }

    private void initialSureButton(final BaseNiceDialog dialog) {
        Button sureButton = (Button)viewHolder.getView(R.id.btn_pay_now);
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payListener != null) {
                    payListener.onClick(v);
                }
                // Dismissed after the listener, whether or not one is set.
                dialog.dismiss();
            }
        });

    }

    private void initialContentAndTitleImage(ViewHolder holder) {
        this.viewHolder = holder;
        this.viewHolder.setText(R.id.tv_pay_price, content);
    }


    public BaseNiceDialog setPayClickListener(OnPayClickListener listener) {
        this.payListener= listener;
        // The current type is reported at once, so the listener knows the default of 1 before any
        // box is clicked.
        payListener.setPayType(payType);
        return this;
    }

    public BaseNiceDialog setPayClickListener(String confirm, OnPayClickListener listener) {
        this.sureText = confirm;
        this.payListener = listener;
        payListener.setPayType(payType);
        return this;
    }
    public int intLayoutId() {
        return R.layout.dialog_pay;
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
