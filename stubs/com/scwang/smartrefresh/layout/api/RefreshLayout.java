// Stand-in for SmartRefreshLayout: RefreshLayout, the refresh view type named in LazyLoadFragment.onRefresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
