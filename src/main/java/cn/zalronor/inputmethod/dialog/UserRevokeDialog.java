/*
 * Bottom-anchored confirmation dialog that shows a title and a message, with optional custom
 * button labels and an optional ten-second lock on the confirm button. The constructors supply the
 * texts and the countdown flag, and onCreateView reads them once when it first inflates the view;
 * onStart then sizes and positions the window. Confirm reports to the listener. Cancel stops any
 * running countdown and dismisses, and onDismiss passes the dismissal to the listener when one is
 * set.
 */
package cn.zalronor.inputmethod.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.zalronor.inputmethod.R;

import java.text.DecimalFormat;

public class UserRevokeDialog extends DialogFragment {

    private View rootView;
    private RelativeLayout mRootLayout;
    private String mTitle;
    private String mContent;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Empty means keep the label that the layout gives the button; the three-argument constructor
     * leaves both labels empty.
     */
    private String cancelText = "";
    private String confirmText = "";

    private OnUserRevokeDialogListener onUserRevokeDialogListener;
    private TextView titleTextView, contentTextView;
    private boolean mIsCountDown = false;
    private CountDownTimer countDownTimer = null;

    /**
     * The framework recreates the dialog through this one (rotation, process restore). Its texts
     * and listener are gone then, so onCreate closes it.
     */
    public UserRevokeDialog() {
    }

    public UserRevokeDialog(String mTitle, String mContent, Boolean isCountDown) {
        this.mTitle = mTitle;
        this.mContent = mContent;
        this.mIsCountDown = isCountDown;
    }

    public UserRevokeDialog(String mTitle, String mContent, Boolean isCountDown, String cancelText, String confirmText) {
        this.mTitle = mTitle;
        this.mContent = mContent;
        this.mIsCountDown = isCountDown;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null Bundle means the fragment is being recreated; the state-loss variant does not
        // throw if the fragment's state has already been saved.
        if (null != savedInstanceState) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept in rootView, so a later onCreateView call returns the
        // same view without setting the texts again or starting a second countdown.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.dialog_user_revoke, container, false);
            mRootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_rank_list_dialog);
            titleTextView = (TextView) rootView.findViewById(R.id.txt_title);
            contentTextView = (TextView) rootView.findViewById(R.id.txt_content);
            confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
            cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);

            if (cancelText.length() > 0) {
                cancelButton.setText(cancelText);
            }

            if (confirmText.length() > 0) {
                confirmButton.setText(confirmText);
            }

            titleTextView.setText(mTitle);
            contentTextView.setText(mContent);

            if (mIsCountDown) {
                confirmButton.setEnabled(false);
                confirmButton.setText("确定(10)");
                // Runs for ten seconds and ticks about once a second; onTick receives the
                // milliseconds still left, and the button stays disabled until onFinish.
                countDownTimer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // A tick with 7400 ms left shows the label with 7, because formatSeconds
                        // truncates to whole seconds.
                        confirmButton.setText("确定(" + formatSeconds(l) + ")");
                    }

                    @Override
                    public void onFinish() {
                        // Swaps the counted label for the string resource and unlocks the button.
                        confirmButton.setText(R.string.dialog_sure);
                        confirmButton.setEnabled(true);
                    }
                };
                countDownTimer.start();
            }

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only notifies the listener and leaves closing the dialog to it.
                    onUserRevokeDialogListener.onConfirm();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer exists only in countdown mode; stopping it first keeps its ticks
                    // from changing the button after the dialog has closed.
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                    // dismiss leads to onDismiss below, which reports to the listener.
                    dismiss();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Whole seconds come from integer division, so 9400 ms gives "9" and anything below 1000 ms
     * gives "0".
     */
    private String formatSeconds(long mss) {
        String strTime = "";
        long seconds = mss / 1000;
        DecimalFormat decimalFormat = new DecimalFormat("0");
        strTime += decimalFormat.format(seconds);

        return strTime;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists: the window spans the full width, sits at the bottom edge
        // and dims what lies behind it by half.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0.5f;
        getDialog().getWindow().setAttributes(layoutParams);

        // A transparent window background means only the inflated view draws anything visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
    }

    public void setOnUserRevokeListener(OnUserRevokeDialogListener onUserRevokeDialogListener) {
        this.onUserRevokeDialogListener = onUserRevokeDialogListener;
    }

    public interface OnUserRevokeDialogListener {
        void onConfirm();

        void onDismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Base handling runs first; the listener call is guarded because none may have been set.
        super.onDismiss(dialog);
        if (null != onUserRevokeDialogListener) {
            onUserRevokeDialogListener.onDismiss();
        }
    }
}
