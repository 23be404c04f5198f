package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.0 (not served by any registry here): hears a pull down. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
