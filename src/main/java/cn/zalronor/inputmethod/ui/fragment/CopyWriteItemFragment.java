/*
 * Shows one category of copy-write entries as a paged vertical list. newInstance stores the
 * category in the arguments, initializeView reads it back and wires a MyRecycleHelper with a page
 * size of 10 to the swipe layout, and initData starts the first load only when a category is
 * present. Each page is requested in onLoadMoreData and appended to the adapter. A scroll that
 * comes to rest on the last row asks the helper for the next page, and the helper's no-more flag
 * stops further requests once a short page arrives.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.adapter.CopyWriteForPyqAdapter;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.request.CopyWriteRequestBean;
import cn.zalronor.inputmethod.bean.response.CopyWriteTypeVo;
import cn.zalronor.inputmethod.bean.response.CopyWriteVo;
import cn.zalronor.inputmethod.bean.response.PageInfoVo;
import cn.zalronor.inputmethod.custom.SpacesItemDecoration;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.GraphicUtils;
import cn.zalronor.inputmethod.utils.MyRecycleHelper;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.thl.recycleviewutils.RefreshLoadListener;
import com.thl.recycleviewutils.swipeRefresh.SwipeRefreshLayout;
import com.thl.recycleviewutils.swipeRefresh.SwipeRefreshLayoutDirection;

import java.util.List;

//朋友圈文案
public class CopyWriteItemFragment extends MyBaseFragment implements RefreshLoadListener<CopyWriteVo> {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CopyWriteForPyqAdapter adapter;
    private MyRecycleHelper recycleHelper;
    /**
     * Category read from the arguments; its id selects which entries the server returns, and while
     * it is null initData loads nothing.
     */
    private CopyWriteTypeVo copyWriteTypeVo;
    /**
     * This field and pageInfo hold only the latest successful response; each new response
     * overwrites them.
     */
    private List<CopyWriteVo> copyWriteVos;
    PageInfoVo pageInfo;


    public static CopyWriteItemFragment newInstance(CopyWriteTypeVo copyWriteTypeVo) {
        CopyWriteItemFragment fragment = new CopyWriteItemFragment();
        Bundle bundle = new Bundle();
        // The key "COPY_WRITE_TYPE" must match the one read in initializeView, and the value
        // travels as a Serializable.
        bundle.putSerializable("COPY_WRITE_TYPE", copyWriteTypeVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_list_no_title;
    }

    public void initializeView() {
        super.initializeView();

        if (getArguments() != null) {
            copyWriteTypeVo = (CopyWriteTypeVo) getArguments().getSerializable("COPY_WRITE_TYPE");
        }

        // The helper is given this fragment as its RefreshLoadListener, together with the swipe
        // layout, and pulls from the bottom.
        recycleHelper = new MyRecycleHelper(this, swipeRefreshLayout, SwipeRefreshLayoutDirection.BOTTOM);
        // Compared with each response size in onLoadMoreData: a page shorter than this marks the
        // list as finished.
        recycleHelper.mPageSize = 10;
        initialRecyclerView();
    }

    public void initData() {
        // Without a category there is no id to request, so the list stays empty.
        if (copyWriteTypeVo == null) {
            return;
        }
        recycleHelper.onRefreshTop();
    }

    public void initialRecyclerView() {
        adapter = new CopyWriteForPyqAdapter(copyWriteTypeVo, getActivity());
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacesItemDecoration(GraphicUtils.dp2px(10)));
        recyclerView.requestFocus();
        MyUtils.optimizeRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event so that the idle check below sees the last row
            // actually on screen.
            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the final row visible; with 20 items the
                // last visible position must be 19, and stopping on any earlier row requests
                // nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter
                        .getItemCount()) {
                    recycleHelper.onRefreshMore();
                }
            }
        });
    }


    @Override
    public void showData(List<CopyWriteVo> data, int pageNum, int pageSize) {

    }

    @Override
    public void onLoadMoreData(CopyWriteVo copyWriteVo, int pageNum, int pageSize) {
        // Once a short page has set the no-more flag, further load requests return before any
        // network call.
        if (recycleHelper.getNoMore()) {
            return;
        }
        CopyWriteRequestBean requestBean = new CopyWriteRequestBean();
        requestBean.setArticleTypeId(copyWriteTypeVo.getId());
        requestBean.setPageSize(pageSize);
        requestBean.setPageNum(pageNum);

        MethodsRequest.getCopyWrites(requestBean, new BaseObserver<BaseEntity<PageInfoVo<CopyWriteVo>>>(mContext) {
            @Override
            public void onNext(BaseEntity<PageInfoVo<CopyWriteVo>> entity) {
                if (MyUtils.isResponseSuccess(entity)) {
                    pageInfo = entity.getData();
                    copyWriteVos = pageInfo.getData();
                    // Checked again because the flag may have been set while this request was in
                    // flight; the result is then discarded and only the spinner is stopped.
                    if (recycleHelper.getNoMore()) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }

                    // With mPageSize 10, a page of 7 items sets no-more and is still appended; a
                    // full page of 10 leaves paging open; an empty page sets no-more and appends
                    // nothing.
                    if (copyWriteVos.size() < recycleHelper.mPageSize) {
                        recycleHelper.setNoMore(true);
                    }

                    if (copyWriteVos.size() > 0) {
                        adapter.addCopyWriteVos(copyWriteVos);
                    }

                    // The spinner is stopped on every path through onNext, success or failure.
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                }
            }
        });
    }

    @Override
    public void noMoreData() {

    }
}
