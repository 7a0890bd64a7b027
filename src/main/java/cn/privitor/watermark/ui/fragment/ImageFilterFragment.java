/*
 * Screen for choosing a filter. initData lays the filter rows out horizontally and turns each tap
 * into a call to the OnFilterClick given through setOnFilterClick. The call carries the row's
 * index into ConstantFilters.FILTERS. The status bar is made transparent with dark text when the
 * view is set up.
 */
package cn.privitor.watermark.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privitor.watermark.adapter.CameraFilterAdapter;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * Horizontal strip of camera filters. Clicks are forwarded by position to OnFilterClick.
 */
public class ImageFilterFragment extends MyBaseFragment {
    /**
     * Set by ImageFilterFragment_ViewBinding and null again after unbind.
     */
    @BindView(R.id.df_rv_filter)
    RecyclerView dfRvFilter;
    private OnFilterClick onFilterClick;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.dialog_filter;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        // A LinearLayoutManager is vertical by default, so the orientation is changed before the
        // manager is attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dfRvFilter.setLayoutManager(layoutManager);
        CameraFilterAdapter cameraFilterAdapter = new CameraFilterAdapter(mContext);
        dfRvFilter.setAdapter(cameraFilterAdapter);
        // onFilterClick is read at click time, not here. setOnFilterClick must be called before
        // the first click, or the click throws a NullPointerException.
        cameraFilterAdapter.setOnItemClickListener(position -> onFilterClick.position(position));
    }

    public OnFilterClick getOnFilterClick() {
        return onFilterClick;
    }

    /**
     * Returns this so it can be chained onto construction.
     */
    public ImageFilterFragment setOnFilterClick(OnFilterClick onFilterClick) {
        this.onFilterClick = onFilterClick;
        return this;
    }

    /**
     * position is the row index, with 0 meaning the first, unfiltered entry.
     */
    public interface OnFilterClick {
        void position(int position);
    }
}
