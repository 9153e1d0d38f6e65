/*
 * Refresh and load-more hooks each list fragment calls into CollectListAct.
 */
package com.dalsaren.module.home.my.activity.collect;

public interface doTask {
    void refresh();

    void loadMore();
}
