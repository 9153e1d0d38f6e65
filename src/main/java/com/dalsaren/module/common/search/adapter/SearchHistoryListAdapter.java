/*
 * Binds each history keyword string into a search_history_item row: the text goes into the row's
 * text view, and the row's image button is registered so taps on it reach the owner's item-child
 * click listener instead of the item click listener.
 */
package com.dalsaren.module.common.search.adapter;

import android.content.Context;

import com.dalsaren.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * adapter - 历史搜索记录
 */
public class SearchHistoryListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public SearchHistoryListAdapter(Context context, List<String> datas) {
        super(R.layout.search_history_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String string) {
        if(string == null) return;
        viewHolder.setText(R.id.top_search_history_item_tv, string);
        viewHolder.addOnClickListener(R.id.top_search_history_item_imgbtn);
    }
}
