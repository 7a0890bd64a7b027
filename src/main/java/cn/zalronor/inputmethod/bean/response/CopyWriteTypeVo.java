/*
 * One article category. Its id is the value CopyWriteRequestBean.articleTypeId takes, and being
 * Serializable, it can be put in a Bundle.
 */
package cn.zalronor.inputmethod.bean.response;

import java.io.Serializable;

public class CopyWriteTypeVo implements Serializable {
    private long id;
    private String articleTypeName;
    private String articleTypePic;

    public long getId() {
        return id;
    }

    public String getArticleTypeName() {
        return articleTypeName;
    }

    public String getArticleTypePic() {
        return articleTypePic;
    }
}
