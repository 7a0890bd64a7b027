/*
 * Adds nothing to BaseClosedAdvertDialog except a type of the app's own, built from an Activity.
 */
package cn.zalronor.inputmethod.dialog;

import android.app.Activity;

import com.thl.thl_advertlibrary.dialog.BaseClosedAdvertDialog;

/**
 * The app's quit-advert dialog.
 */
public class ClosedAdvertDialog extends BaseClosedAdvertDialog {

    public ClosedAdvertDialog(Activity activity) {
        super(activity);
    }
}
