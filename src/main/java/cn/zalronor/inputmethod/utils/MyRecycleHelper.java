/*
 * Drives paged loading for a swipe-refresh list. A pull at the top resets to page 1, and a pull at
 * the bottom moves to the next page unless the caller has marked the end of the data. Both cases
 * call RefreshLoadListener.onLoadMoreData with the last loaded item, the page index and the page
 * size. The caller must call refreshComplete when a load finishes, call setNoMore(true) after the
 * last page, and call setLastModel to record where paging continues.
 */
package cn.zalronor.inputmethod.utils;

import android.util.Log;

import com.thl.recycleviewutils.RefreshLoadListener;
import com.thl.recycleviewutils.swipeRefresh.SwipeRefreshLayout;
import com.thl.recycleviewutils.swipeRefresh.SwipeRefreshLayoutDirection;

public class MyRecycleHelper <T> {

    /**
     * Only onRefreshTop clears this flag, and only setNoMore can set it to true.
     */
    private boolean noMore;

    public MyRecycleHelper(RefreshLoadListener loadListener, SwipeRefreshLayout refresh, SwipeRefreshLayoutDirection refreshDirection) {
        noMore=false;
        this.loadListener=loadListener;
        // With no layout, gestures are not wired up, but onRefreshTop and onRefreshMore still load
        // pages because setRefreshing ignores the missing layout.
        if (refresh==null)return;
        this.refreshLayout=refresh;
        refreshLayout.setDirection(refreshDirection);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                Log.d("RecycleHelper","thl aaa [onRefresh] noMore :"+noMore);
                if (direction==SwipeRefreshLayoutDirection.TOP){
                    onRefreshTop();
                }else if (direction==SwipeRefreshLayoutDirection.BOTTOM){
                    // Once the end is reached, a bottom pull only stops the spinner and calls
                    // noMoreData.
                    if (!noMore){
                        onRefreshMore();
                    }else {
                        loadNoData();
                    }
                }
            }
        });
    }

    public MyRecycleHelper(RefreshLoadListener loadListener, SwipeRefreshLayout refresh) {
        // The two-argument form enables only the top pull.
        this(loadListener,refresh,SwipeRefreshLayoutDirection.TOP);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public boolean getNoMore(){
        return noMore;
    }
    private SwipeRefreshLayout refreshLayout;
    public int mPageSize=20;//默认的加载数量
    /**
     * Pages start at 1. For example, a top refresh followed by two bottom loads requests page 3
     * with size 20.
     */
    public int mPageIndex=1;//默认的页码
    private T lastModel;
    private RefreshLoadListener loadListener;

    public void refreshComplete(){
        setRefreshing(false);
    }

    /**
     * 刷新头部
     */
    public void onRefreshTop(){
        // A top refresh passes a null lastModel, so the listener knows to load from the start.
        lastModel=null;
        mPageIndex=1;
        noMore=false;
        setRefreshing(true);//我现在正在刷新着
        loadListener.onLoadMoreData(lastModel,mPageIndex,mPageSize);
    }

    /**
     * 刷新底部
     */
    public void onRefreshMore(){
        if (noMore) {//没有更多了
            loadNoData();
            return;
        }
        // The index goes up before the request is sent, so the listener receives the page it
        // should fetch, e.g. 2 after the first page.
        mPageIndex++;//请求，增加页面
        setRefreshing(true);
        loadListener.onLoadMoreData(lastModel,mPageIndex,mPageSize);
    }

    /**
     * 没有更多数据了
     */
    private void loadNoData() {
        setRefreshing(false);
        loadListener.noMoreData();
    }

    //设置刷新状态
    private void setRefreshing(boolean refreshing) {
        // Spinner changes are skipped when there is no refresh layout.
        if (refreshLayout==null)return;
        refreshLayout.setRefreshing(refreshing);
    }

    public T getLastModel() {
        return lastModel;
    }

    public void setLastModel(T lastModel) {
        // The stored item is passed back to the listener on the next bottom load.
        this.lastModel = lastModel;
    }
}
