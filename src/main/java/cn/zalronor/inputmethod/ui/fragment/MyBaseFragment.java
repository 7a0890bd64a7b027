/*
 * Base for the app's fragments: it binds ButterKnife fields against the inflated rootView, keeps
 * the host activity, and resizes an optional top spacer so content clears the status bar.
 * initializeView has to run before anything else here is used, because both the binding and the
 * spacer lookup read rootView. The readyGo family depends on the activity it stores. The Unbinder
 * created there is released in onDestroy.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.utils.GraphicUtils;

import com.thl.commonframe.base.BaseAppFragment;

public class MyBaseFragment extends BaseAppFragment {

    /**
     * Set in initializeView and null until then; the readyGo methods use it as the intent context,
     * and readyGoThenKill finishes it.
     */
    protected Activity mContext;

    protected Unbinder unbinder;

    private View spanView;

    @Override
    public int thisLayoutResourceId() {
        return 0;
    }

    @Override
    public void initializeView() {
        // 绑定ButterKnife
        unbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();

        // 调整标题的间隔
        adjustMarginTop( );
    }

    /**
     * 调整标题的间隔
     */
    public void adjustMarginTop(){
        // 先获取对象
        spanView = rootView.findViewById(R.id.view_top_span);
        // A layout without a view_top_span view keeps its height unchanged.
        if (spanView == null) {
            return;
        }
        // 状态栏高度加2dp
        int totalHeight = GraphicUtils.getStatusBarHeight(getActivity()) + GraphicUtils.dp2px(2.0F);
        //  设置新的高度
        ViewGroup.LayoutParams layoutParams = spanView.getLayoutParams();
        // Example: if dp2px(2.0F) gives 6 px on a device with a 72 px status bar, the spacer
        // becomes 78 px tall.
        layoutParams.height = totalHeight;
        // 重新应用新的参数
        spanView.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initializeView never ran, so there is nothing to unbind.
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 跳转Activity
     *
     * @param clz
     */
    protected void readyGo(Class<?> clz) {
        readyGo(clz, null);
    }

    /**
     * 跳转Activity，带参数
     *
     * @param clz
     * @param bundle
     */
    protected void readyGo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        // A null bundle sends the intent with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

    }

    /**
     * 跳转Activity，并销毁本身
     *
     * @param clz
     */
    protected void readyGoThenKill(Class<?> clz) {
        readyGoThenKill(clz, null);
    }

    /**
     * 跳转Activity，带参数，并销毁本身
     *
     * @param clz
     * @param bundle
     */
    protected void readyGoThenKill(Class<?> clz, Bundle bundle) {
        readyGo(clz, bundle);
        // Finishes the whole host activity, not just this fragment, right after the new activity
        // starts.
        mContext.finish();
    }

    /**
     * 跳转Activity，等待返回结果
     *
     * @param clz
     * @param requestCode
     */
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(mContext, clz);

        // No extras are attached; the result comes back to this fragment's onActivityResult with
        // the same requestCode.
        startActivityForResult(intent, requestCode);
    }
}
