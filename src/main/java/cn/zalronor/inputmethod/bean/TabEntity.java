/*
 * Gives the flyco tab layout a fixed title, which it reads through getTabTitle.
 */
package cn.zalronor.inputmethod.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
