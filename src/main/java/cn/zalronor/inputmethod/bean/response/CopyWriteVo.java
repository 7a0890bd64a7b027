/*
 * One article of a category: its text, its picture and the category's name. The reply fills the
 * fields by name, and no setters exist.
 */
package cn.zalronor.inputmethod.bean.response;

public class CopyWriteVo {
    private long id;
    private String articleTypeName;
    private String articleDetail;
    private String articlePic;

    public long getId() {
        return id;
    }

    public String getArticleTypeName() {
        return articleTypeName;
    }

    public String getArticleDetail() {
        return articleDetail;
    }

    public String getArticlePic() {
        return articlePic;
    }
}
