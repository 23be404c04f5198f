package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0 (not served by any registry here): what the code calls on a
 * refresh layout.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends the refresh after {@code delayed} ms; the content slides back. */
    RefreshLayout finishRefresh(int delayed, boolean success);

    /** Ends the load-more after {@code delayed} ms; the content slides back. */
    RefreshLayout finishLoadmore(int delayed, boolean success);
}
