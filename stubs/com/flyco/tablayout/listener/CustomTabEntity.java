// Replacement for FlycoTabLayout's tab entry: its title.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    /**
     * Only a title is asked for here, so tabs show text only; FlycoTabLayout's entry also gives
     * selected and unselected icon resources, and its tabs show them.
     */
    String getTabTitle();
}
