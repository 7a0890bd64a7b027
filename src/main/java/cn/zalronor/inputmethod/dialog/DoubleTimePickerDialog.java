/*
 * Shows two 24-hour TimePickers for a start time and an end time. The factory stores the four
 * initial values in the argument bundle. When the base dialog builds its view, convertView copies
 * them into fields and then configures both pickers, attaching the change listeners that
 * setOnTimeChangedListener stored. Those listeners are read only at that point, so they must be
 * set before the view is built.
 */
package cn.zalronor.inputmethod.dialog;

import android.os.Bundle;
import android.widget.TimePicker;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.listener.ICommonListener;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.OnDialogClickListener;
import com.common.nicedialog.ViewHolder;

/**
 * 双时间的TimePicker
 */
public class DoubleTimePickerDialog extends BaseNiceDialog {

    private String sureText;
    private ICommonListener sureListener;
    private String cancelText;
    private OnDialogClickListener cancelListener;
    private TimePicker.OnTimeChangedListener startTimeChangedListener;
    private TimePicker.OnTimeChangedListener endTimeChangedListener;

    /**
     * Hours are expected in 0 to 23 and minutes in 0 to 59, the ranges the pickers accept.
     */
    public static DoubleTimePickerDialog newInstance(int start_hour, int start_minute, int end_hour, int end_minute) {

        Bundle bundle = new Bundle();
        bundle.putInt("start_hour", start_hour);
        bundle.putInt("start_minute", start_minute);
        bundle.putInt("end_hour", end_hour);
        bundle.putInt("end_minute", end_minute);
        DoubleTimePickerDialog DoubleTimePickerDialog = new DoubleTimePickerDialog();
        DoubleTimePickerDialog.setArguments(bundle);
        return DoubleTimePickerDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The zero defaults remain when the dialog has no arguments, so both pickers then start at
     * 00:00.
     */
    int startHour = 0;
    int startMinute = 0;
    int endHour = 0;
    int endMinute = 0;

    private void getArgumentsFromBundle() {
        Bundle arguments = getArguments();
        // Without arguments the fields keep their current values.
        if (arguments == null) {
            return;
        }
        startHour = arguments.getInt("start_hour");
        startMinute = arguments.getInt("start_minute");
        endHour = arguments.getInt("end_hour");
        endMinute = arguments.getInt("end_minute");
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Arguments are read first because initialTimePicker copies these fields into the pickers.
        // The inherited viewHolder must be set before that call, since both pickers are looked up
        // through it.
        getArgumentsFromBundle();
        viewHolder = holder;
        initialTimePicker();
    }

    TimePicker startTimePicker;

    TimePicker endTimePicker;


    public void initialTimePicker() {
        startTimePicker = viewHolder.getView(R.id.timepicker_start);
        // The 24-hour view shows an hour value of 13 as 13 rather than as 1 PM.
        startTimePicker.setIs24HourView(true);
        startTimePicker.setHour(startHour);
        startTimePicker.setMinute(startMinute);
        // If setOnTimeChangedListener was never called, this attaches null and changes to the
        // start picker are not reported.
        startTimePicker.setOnTimeChangedListener(startTimeChangedListener);

        endTimePicker = viewHolder.getView(R.id.timepicker_end);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setHour(endHour);
        endTimePicker.setMinute(endMinute);
        endTimePicker.setOnTimeChangedListener(endTimeChangedListener);
    }

    @Override
    public BaseNiceDialog setConfirm(String text, OnDialogClickListener onClickListener) {
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener onClickListener) {
        return null;
    }

    @Override
    public BaseNiceDialog setCancel(String text, OnDialogClickListener onClickListener) {
        // Stores the cancel text and listener, and returns this for chaining.
        cancelText = text;
        cancelListener = onClickListener;
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener onClickListener) {
        // Replaces only the listener, so text from the two-argument form stays.
        cancelListener = onClickListener;
        return this;
    }


    /**
     * Both listeners are kept until convertView attaches them; calling this after the view is
     * built does not reach pickers that already exist.
     */
    public BaseNiceDialog setOnTimeChangedListener(TimePicker.OnTimeChangedListener startTimeChangedListener, TimePicker.OnTimeChangedListener endTimeChangedListener) {
        this.startTimeChangedListener = startTimeChangedListener;
        this.endTimeChangedListener = endTimeChangedListener;
        return this;
    }


    @Override
    public int intLayoutId() {
        return R.layout.dialog_double_time_picker;
    }
}
