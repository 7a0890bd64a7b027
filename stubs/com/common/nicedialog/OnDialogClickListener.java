// Replacement for the dialog library's button listener.
package com.common.nicedialog;

import android.view.View;

public interface OnDialogClickListener {
    void onClick(View view);
}
