package cn.zalronor.inputmethod.bean.response;

import java.util.List;

/**
 * One page of a list: pageNum from 1, total items, pages in all.
 */
public class PageInfoVo<T> {
    private int pageNum;
    private int pageSize;
    private int total;
    private int pages;
    private List<T> data;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getData() {
        return data;
    }
}
