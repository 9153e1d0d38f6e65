package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves: the layout as its listener sees it. */
public interface RefreshLayout {

    void finishRefresh();

    void setEnableRefresh(boolean enable);
}
