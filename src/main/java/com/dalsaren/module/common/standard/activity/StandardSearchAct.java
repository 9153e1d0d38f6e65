/*
 * Searches food standards by keyword and keeps a history of keywords. It embeds its own
 * StandardFrag with pull-to-refresh switched off and passes each search on through setSearch.
 * Pressing Enter runs search(true), which may add the keyword to historyList; tapping a history
 * row runs search(false). historyList is read from shared preferences at creation and written back
 * after each search and in onDestroy.
 */
package com.dalsaren.module.common.standard.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.search.adapter.SearchHistoryListAdapter;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.List;

/**
 * act - 食品标准搜索
 */
public class StandardSearchAct extends BaseActivity {
    @BindView(R.id.search_title_edit_search)
    EditText editSearch;
    @BindView(R.id.search_title_cancel)
    TextView cancelTv;

    @BindView(R.id.standard_search_his_rv)
    RecyclerView hisRv;
    private SearchHistoryListAdapter adapter;
    private List<String> historyList = new ArrayList<>();
    @BindView(R.id.standard_search_his_layout)
    LinearLayout hisLayout;

    StandardFrag standardFrag;//标准列表

    /**
     * 获取视图layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.standard_search_act;
    }

    /**
     * 创建
     */
    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        editSearch.setHint("搜索产品名称，如大豆");

        if (savedInstanceState != null) {
            standardFrag = (StandardFrag) getFragManager().findFragmentById(R.id.standard_search_act_layout);
        }
        if (standardFrag == null) {
            standardFrag = new StandardFrag();
            FragmentTransaction transaction = getFragManager().beginTransaction();
            transaction.add(R.id.standard_search_act_layout, standardFrag);
            transaction.show(standardFrag).commitAllowingStateLoss();
        }
        // The fragment reads this flag in its doActivityCreated, which for a newly added fragment
        // runs only after the transaction executes, so the flag is set in time.
        standardFrag.unableRefresh();

        // History is loaded before the adapter is built, so the first layout already shows the
        // saved keywords.
        getSearchList();
        //历史adapter
        adapter = new SearchHistoryListAdapter(context, historyList);
        // A history tap fills the box, moves the cursor to the end and searches with newHis false,
        // so the history order is left unchanged.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (LimitFastClick.isFastClick()) return;
            editSearch.setText(historyList.get(position));
            editSearch.setSelection(editSearch.getText().length());
            search(false);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Deleting through the row's image button changes only the in-memory list; the removal
            // is saved at the next search or in onDestroy.
            historyList.remove(position);
            adapter.notifyDataSetChanged();
        });

        hisRv.setHasFixedSize(false);
        hisRv.setFocusable(false);
        hisRv.setNestedScrollingEnabled(false);
        hisRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        hisRv.setAdapter(adapter);

        editSearch.setOnKeyListener(onKeyListener);
    }

    /**
     * 创建之前
     */
    @Override
    protected void beforCreate() {
    }

    /**
     * 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1 with the keyword in the search box, or a single space
        // when the box is empty.
        String keyword = editSearch.getText().toString().trim();
        standardFrag.setSearch(TextUtils.isEmpty(keyword) ? " " : keyword);
    }

    @Override
    protected void onDestroy() {
        // Saving here keeps deletions made without a later search.
        setSearchList();
        super.onDestroy();
    }


    /**
     * OnClick
     */
    @OnClick({R.id.search_title_cancel, R.id.search_title_edit_search})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.search_title_cancel:
                cancelTv.clearFocus();
                KeyboardUtils.hideSoftInput(context, editSearch);
                // When the history panel is open and the box has text, cancel only hides the panel
                // and leaves the results in view. A second cancel, or a cancel with an empty box,
                // closes the screen.
                if(hisLayout.getVisibility() == View.VISIBLE && !editSearch.getText().toString().trim().equals("")) {//搜索记录可见且搜索框有内容
                    hisLayout.setVisibility(View.GONE);
                    return;
                } else {
                    finish();
                }
                break;

            case R.id.search_title_edit_search:
                KeyboardUtils.showSoftInput(context, editSearch);
                //历史记录
                hisLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 搜索
     *
     * @param newHis 是否是新的搜索
     */
    public void search(boolean newHis) {
        String string = editSearch.getText().toString().trim();
        // Only new, non-blank keywords not already saved go to the front. Example: with 10 saved,
        // a new keyword makes 11, and subList(10, 11).clear() drops the oldest, leaving 10.
        if (newHis && !historyList.contains(string) && !string.equals("")) {//新的搜索
            historyList.add(0, string);
            if (historyList.size() > 10) {
                historyList.subList(10, historyList.size()).clear();
            }
        }
        adapter.notifyDataSetChanged();
        // Saved on every search, even when the list did not change, so earlier deletions are
        // written too.
        setSearchList();

        KeyboardUtils.hideSoftInput(context, editSearch);
        hisLayout.setVisibility(View.GONE);

        standardFrag.setSearch(string);
    }

    /**
     * 监听键盘事件
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() { //按回车键触发搜索
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter runs a search and is consumed; all other keys return
            // false and reach the EditText as usual.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                search(true);
                return true;
            }
            return false;
        }
    };


    /**
     * SharedPreference
     */
    private void setSearchList() {
        // An empty history is stored as an empty string rather than as a JSON array, so
        // getSearchList then finds nothing and returns false.
        String searchHistory = "";
        if(historyList.size() != 0) {//历史不为空
            searchHistory = JSON.toJSONString(historyList);
        }
        SharedPreferenceUtil.setValue(context, "standard_search_history_key", searchHistory);
    }
    /**
     * Appends the stored JSON array to historyList and returns whether anything was read; it is
     * called only from doCreate, while historyList is still empty.
     */
    private boolean getSearchList() {
        String searchHistory = SharedPreferenceUtil.getValue(context, "standard_search_history_key");
        if(!TextUtils.isEmpty(searchHistory)) {
            historyList.addAll(JSON.parseArray(searchHistory, String.class));
            return true;
        } else return false;
    }
}
