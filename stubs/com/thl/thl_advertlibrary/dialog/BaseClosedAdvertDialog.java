// Stand-in for the ad SDK's quit-advert dialog base: a plain dialog (no advert is configured, so it is never filled).
package com.thl.thl_advertlibrary.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseClosedAdvertDialog extends Dialog {
    public BaseClosedAdvertDialog(Context context) {
        super(context);
    }
}
