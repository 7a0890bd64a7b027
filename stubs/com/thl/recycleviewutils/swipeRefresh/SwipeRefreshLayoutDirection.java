// Replacement for the list library's pull direction.
package com.thl.recycleviewutils.swipeRefresh;

public enum SwipeRefreshLayoutDirection {
    TOP, BOTTOM
}
