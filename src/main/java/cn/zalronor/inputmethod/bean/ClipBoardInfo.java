/*
 * Database row for one clipboard text. Extending LitePalSupport gives it save() and the other
 * LitePal operations, and LitePal maps both fields to columns.
 */
package cn.zalronor.inputmethod.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One clipboard entry kept in the database; type 100 = moments list, 101 = comments list.
 */
public class ClipBoardInfo extends LitePalSupport {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
