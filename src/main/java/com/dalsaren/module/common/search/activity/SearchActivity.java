/*
 * Drives the search entry screen: it loads up to ten recent queries from shared preferences,
 * fetches hot keywords from the server as tappable tags, and opens SearchResultListAct with the
 * chosen text. Pressing Enter, tapping a tag or tapping a history row all end in search, which
 * redraws the history, saves it back as JSON and starts the result screen. historyList is the
 * state shared by the row callbacks, the visibility toggles and persistence; getSearchList fills
 * it in doCreate before the adapter is built, and onDestroy saves it once more.
 */
package com.dalsaren.module.common.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.fastjson.JSON;
import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.search.adapter.SearchHistoryListAdapter;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_title_edit_search)
    EditText editSearch;
    @BindView(R.id.search_title_cancel)
    TextView cancelTv;
    @BindView(R.id.search_act_item_tag)
    TagContainerLayout tagCloudLinkView;
    @BindView(R.id.search_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.search_act_item_tag_nodate)
    TextView noDateHotTv;
    @BindView(R.id.search_act_item_rv_nodate)
    TextView noDateHistoryTv;
    private SearchHistoryListAdapter adapter;
    private List<String> hotList = new ArrayList<>();
    private List<String> historyList = new ArrayList<>();

    /**
     * Acts only on the Enter key's down event and consumes it, so the up event passes through. The
     * keyboard closes even when the text is blank, but a blank query starts no search and adds
     * nothing to history.
     */
    private View.OnKeyListener onKeyListener = (v, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtils.closeSoftInput(context);
            if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                search(true);

            }
            return true;
        }
        return false;
    };

    @Override
    protected void beforCreate() {

    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        KeyboardUtils.showInputMethod(context, editSearch);
        // History is loaded before the adapter is created below so the first bind already has the
        // saved entries; the return value picks between the list and the empty-history text.
        if (getSearchList()) {
            recyclerView.setVisibility(View.VISIBLE);
            noDateHistoryTv.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDateHistoryTv.setVisibility(View.VISIBLE);
        }

        editSearch.setOnKeyListener(onKeyListener);

        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutmanage = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutmanage);
        adapter = new SearchHistoryListAdapter(context, historyList);
        // A tapped history row reruns that query with isAdd false, so the entry keeps its place
        // and no copy is added.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (LimitFastClick.isFastClick()) {
                return;
            }
            editSearch.setText(historyList.get(i));
            search(false);
        });
        // The child-view click deletes the row; the change reaches preferences only on the next
        // search or in onDestroy.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            historyList.remove(position);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
            noDateHistoryTv.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Tapping a hot tag searches its text without recording it in history.
        tagCloudLinkView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                editSearch.setText(text);
                search(false);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
        doTaskStore();
    }

    @Override
    protected void onDestroy() {
        // Saves history before teardown so rows deleted with the child view stay deleted after the
        // screen closes.
        setSearchList();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_act;
    }

    /**
     * The newest query goes first and the list is capped at ten: with ten saved entries, adding
     * one makes eleven and subList(10, 11).clear() drops the oldest. A repeated query is inserted
     * again rather than moved. Whatever isAdd is, the list is redrawn and saved, and the result
     * screen starts with the trimmed text under "intent_content".
     */
    public void search(boolean isAdd) {
        String content = editSearch.getText().toString().trim();
        if (isAdd) {
            historyList.add(0, content);
            if (historyList.size() > 10) {
                historyList.subList(10, historyList.size()).clear();
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
        noDateHistoryTv.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
        setSearchList();
        Intent intent = new Intent(context, SearchResultListAct.class);
        intent.putExtra("intent_content", content);
        startActivity(intent);
    }

    @OnClick({R.id.search_title_cancel})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.search_title_cancel:
                KeyboardUtils.closeSoftInput(context);
                this.finish();
                break;
        }
    }

    /**
     * The response is appended to hotList and every entry in it is turned into a tag unless it is
     * blank or whitespace-only. When no tag remains, the tag area is hidden in favour of its
     * empty-state text.
     */
    private void doTaskStore() {
        NetTask.SharedInstance().create(HttpApi.Search.class).hot()
                .enqueue(new Callback<List<String>, TaskBean>(String.class) {
                    @Override
                    protected void onSuccess(List<String> data) {
                        hotList.addAll(data);
                        for (int i = 0; i < hotList.size(); i++) {
                            if (!TextUtils.isEmpty(hotList.get(i).trim())) {
                                tagCloudLinkView.addTag(hotList.get(i));
                            }

                        }
                        if (tagCloudLinkView.getTags().size() == 0) {
                            tagCloudLinkView.setVisibility(View.GONE);
                            noDateHotTv.setVisibility(View.VISIBLE);
                        } else {
                            tagCloudLinkView.setVisibility(View.VISIBLE);
                            noDateHotTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(String s) {
                        AbToastUtil.showToast(context, s);
                    }
                });
    }

    /**
     * An empty list is stored as the empty string rather than "[]", and getSearchList reads that
     * back as no history.
     */
    private void setSearchList() {
        String jsonStr = "";
        if (historyList.size() != 0) {
            jsonStr = JSON.toJSONString(historyList);
        }
        SharedPreferenceUtil.setValue(context,
                "search_history_key", jsonStr);
    }

    /**
     * Appends the parsed entries to historyList and returns true only when a non-empty string was
     * stored.
     */
    private boolean getSearchList() {
        String jsonStr = SharedPreferenceUtil.getValue(context,
                "search_history_key");
        if (!TextUtils.isEmpty(jsonStr)) {
            historyList.addAll(JSON.parseArray(jsonStr, String.class));
            return true;
        }
        return false;
    }
}
