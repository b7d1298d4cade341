// Stand-in for SmartRefreshLayout 1.x's RefreshState (the library is not served by any registry).
package com.scwang.smartrefresh.layout.constant;

/**
 * What a SmartRefreshLayout is doing: idle, being pulled down, or refreshing.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    Refreshing
}
