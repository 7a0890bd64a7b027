/*
 * Generic page of a list reply that Gson fills through its private fields; callers read only the
 * item list via getData.
 */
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

    public List<T> getData() {
        return data;
    }
}
