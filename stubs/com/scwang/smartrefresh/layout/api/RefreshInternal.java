// Stand-in for SmartRefreshLayout 1.x's RefreshInternal (the library is not served by any registry).
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/**
 * A refresh header or footer view placed inside a SmartRefreshLayout.
 */
public interface RefreshInternal {
    /** Called when its refresh or load ends; returns how long (ms) to keep it shown. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
