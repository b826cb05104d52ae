// Stand-in for SmartRefreshLayout's RefreshLayout interface (not served here).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean isRefreshing();

    boolean isLoading();
}
