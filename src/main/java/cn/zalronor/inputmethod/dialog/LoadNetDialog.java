/*
 * ProgressDialog that shows the load_net_layout view as its content and leaves the screen behind
 * it undimmed.
 */
package cn.zalronor.inputmethod.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.zalronor.inputmethod.R;

public class LoadNetDialog extends ProgressDialog {
    public LoadNetDialog(Context context) {
        super(context);
    }

    public LoadNetDialog(Context context, int theme){
        super(context,theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_net_layout);
        Window win=this.getWindow();
        WindowManager.LayoutParams params=win.getAttributes();
        // A dim amount of zero keeps the window behind the dialog at full brightness; the
        // attributes must be written back with setAttributes to take effect.
        params.dimAmount=0.0f;
        win.setAttributes(params);
    }
}
