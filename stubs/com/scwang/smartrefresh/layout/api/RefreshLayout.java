// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (the library is not served by any registry).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh layout as its listeners and footers see it.
 */
public interface RefreshLayout {
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
}
