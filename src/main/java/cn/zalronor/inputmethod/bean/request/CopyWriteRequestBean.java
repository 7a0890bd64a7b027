/*
 * Adds paging fields to UserRequestBean. fastjson writes the JSON from getters, so each field
 * needs a getter to be sent.
 */
package cn.zalronor.inputmethod.bean.request;

/**
 * One page (pageNum from 1) of one category's articles.
 */
public class CopyWriteRequestBean extends UserRequestBean {
    /**
     * Takes a category's id, the same long as CopyWriteTypeVo.getId.
     */
    private long articleTypeId;
    private int pageNum;
    private int pageSize;

    public long getArticleTypeId() {
        return articleTypeId;
    }

    public void setArticleTypeId(long articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
