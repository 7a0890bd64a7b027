// Replacement for the widget library's dialog helper: the share sheet's callback.
package com.common.widget.dialog;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

    public interface ShareCallback {
        void onWX(AlertDialog dialog);

        void onPYQ(AlertDialog dialog);

        void onQQ(AlertDialog dialog);

        void onQQZone(AlertDialog dialog);

        void onCancle(AlertDialog dialog);
    }
}
