// Replacement for the list library's paging listener.
package com.thl.recycleviewutils;

import java.util.List;

public interface RefreshLoadListener<T> {
    void onLoadMoreData(T lastModel, int pageIndex, int pageSize);

    void showData(List<T> data, int pageIndex, int pageSize);

    void noMoreData();
}
