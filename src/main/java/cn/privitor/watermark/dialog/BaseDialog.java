/*
 * Base for layout-driven dialogs. onCreate inflates the subclass's layout, then runs the
 * subclass's view, data and event setup in that fixed order. The class also keeps the context
 * given at construction and an optional string callback for subclasses to fire.
 */
package cn.privitor.watermark.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * @Description: Dialog基类
 */
public abstract class BaseDialog extends Dialog {
    public Context mContext;
    /**
     * Stays null until setOnDialogCallback is called, so any use of it must allow for no callback.
     */
    protected OnDialogCallback<String> onDialogCallback;

    public BaseDialog(Context context) {
        super(context);
        initDialog(context);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity,themeResId);
        initDialog(activity);
    }

    public BaseDialog(Activity activity, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(activity,cancelable, cancelListener);
        initDialog(activity);
    }

    private void initDialog(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initView, since subclasses look up their views there with
        // findViewById.
        setContentView(getLayoutId());
        initView();
        initData();
        initEvent();
    }
    /**
     * 获取布局文件ID
     *
     * @return 返回ID
     */
    protected abstract int getLayoutId();

    /**
     * Dialog中 View的具体操作
     */
    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    public void setOnDialogCallback(OnDialogCallback<String> onDialogCallback){
        this.onDialogCallback = onDialogCallback;
    }


}
