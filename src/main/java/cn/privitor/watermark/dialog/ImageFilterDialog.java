/*
 * Bottom sheet showing a horizontal strip of camera filters. onViewCreated wires a
 * CameraFilterAdapter into the list found by initView. A tapped filter's position is passed on to
 * the OnFilterClick that the caller set.
 */
package cn.privitor.watermark.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.privitor.watermark.adapter.CameraFilterAdapter;
import cn.zalronor.inputmethod.R;

import com.tino.viewpagedialog.ViewPagerBottomSheetDialogFragment;

public class ImageFilterDialog extends ViewPagerBottomSheetDialogFragment {

    private RecyclerView dfRvFilter;
    private OnFilterClick onFilterClick;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dfRvFilter.setLayoutManager(linearLayoutManager);
        CameraFilterAdapter cameraFilterAdapter = new CameraFilterAdapter(mActivity);
        dfRvFilter.setAdapter(cameraFilterAdapter);
        // The listener is read at tap time, so it must be set before the user picks a filter.
        cameraFilterAdapter.setOnItemClickListener(position -> {
            onFilterClick.position(position);
        });
    }

    @Override
    protected void initView() {
        dfRvFilter = mRootView.findViewById(R.id.df_rv_filter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A zero dim amount leaves the screen behind the sheet undimmed.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        // The peek height is in pixels, so the collapsed sheet's visible height varies with screen
        // density.
        behavior.setPeekHeight(300);
    }

    public OnFilterClick getOnFilterClick() {
        return onFilterClick;
    }

    /**
     * Returns this for chaining after construction.
     */
    public ImageFilterDialog setOnFilterClick(OnFilterClick onFilterClick) {
        this.onFilterClick = onFilterClick;
        return this;
    }

    public interface OnFilterClick {
        void position(int position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filter;
    }
}
