/*
 * Shows one service category as a three-column grid of its subcategories, with an added "全部" entry
 * at index 0, above a paged vertical list of services. Picking a subcategory in the grid, or a
 * subcategory and sort order in the sort dialog, updates typePosition, categoryId and the header
 * text, then calls refresh. refresh clears the list and has doTask request page 1. Footer
 * load-more goes through onLoadMoreRequested, which calls load to advance pageTemp. Each request
 * captures requestSeq, so callbacks from superseded requests are ignored.
 */
package com.dalsaren.module.home.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.search.activity.SearchActivity;
import com.dalsaren.module.home.goods.adapter.ServerListAdapter;
import com.dalsaren.module.home.goods.adapter.SeverDtlTypeAdapter;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.home.goods.dialog.ServerListSortDlg;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 农服务分类详情
 */
public class ServerCategoryAct extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_img_back)
    ImageView backBtn;//返回键

    @BindView(R.id.home_server_detail_type_rv)
    RecyclerView typeRV;
    @BindView(R.id.top_txt)
    TextView titleTv;//头部标题
    @BindView(R.id.top_img_right)
    ImageView shareBtn;//头部右键
    @BindView(R.id.home_server_detail_rv)
    RecyclerView detailRV;//农服务列表
    @BindView(R.id.server_detail_change_title_tv)
    TextView changeTv;
    @BindView(R.id.server_detail_layout_change_1)
    RelativeLayout changeLayout;

    /**
     * typePosition indexes categoryEntity's children after the "全部" entry is inserted, so 0
     * selects the whole category.
     */
    private int categoryId, typePosition;//分类id

    private ServerCategoryEntity categoryEntity;//头部栏目的分类实体
    private ServerListSortDlg dialog;
    private List<SvrDtlEntity> detailEntity = new ArrayList<>();

    /**
     * Index into AppData.SERVER_SORT_STR_LIST for the header text; also sent as the sort argument
     * of every list request.
     */
    private int serverSortInt = 0;//排序
    /**
     * Raised by each refresh; doTask callbacks compare it with the value they captured and drop
     * their result when it differs.
     */
    private int requestSeq = 0;//当前列表请求的序号
    ServerListAdapter serverAdapter;//农服务列表的适配器
    SeverDtlTypeAdapter typeAdapter;//农服务类型的适配器

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // The entity passed in the "intent_content" extra; its children list is changed in place
        // by initCateGoryEntity.
        categoryEntity = (ServerCategoryEntity) getIntent().getSerializableExtra("intent_content");
        // Must run before the position is used and before the adapters are built, because the
        // insert shifts every original subcategory up one index; position 0 from the intent then
        // means "全部".
        initCateGoryEntity();
        typePosition = getIntent().getIntExtra("position", 0);
        setCategoryId(typePosition);

        //上方的农服务类型
        {
            typeRV.setHasFixedSize(false);
            typeRV.setLayoutManager(new GridLayoutManager(this, 3));

            // The grid shares the same children list, so grid positions match the indexes used by
            // setCategoryId and changeStr.
            typeAdapter = new SeverDtlTypeAdapter(context, 1, categoryEntity.getChildren(), typePosition);
            typeRV.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(onItemClickListener);
        }

        serverAdapter = new ServerListAdapter(context, detailEntity);
        serverAdapter.setOnLoadMoreListener(this, detailRV);
        serverAdapter.setOnItemClickListener(onItemClickListener);
        //农服务列表的信息
        {
            // The list height is fixed to the screen height minus the status bar height.
            detailRV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) (AppData.SCREEN_HEIGHT - AppData.SCREEN_STATUSBAR_HEIGHT)));
            //固定size大小
            detailRV.setHasFixedSize(true);
            //设置分割线
            HorizontalDividerItemDecoration divider_White = new HorizontalDividerItemDecoration.Builder(activity)
                    .color(resources.getColor(R.color.white))
                    .size((int) AbViewUtil.dip2px(context, 20))
                    .build();
            detailRV.addItemDecoration(divider_White);
            detailRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            detailRV.setAdapter(serverAdapter);
            /**空布局*/
            TViewUtil.EmptyViewBuilder.getInstance(context)
                    .setEmptyText("暂无")
                    .bindView(detailRV);
        }
        titleTv.setText(categoryEntity.getName());
        //服务栏目头部
        changeStr(typePosition);
        // The dialog gets the same children list and is told the current subcategory and sort so
        // it opens with them selected.
        dialog = new ServerListSortDlg();
        dialog.create(context, categoryEntity.getChildren());
        dialog.setPosition(typePosition, serverSortInt);

        //对话框的回调
        dialog.setListener((serverSortInt, typePosition) -> {
            this.typePosition = typePosition;
            this.serverSortInt = serverSortInt;
            changeStr(typePosition);
            setCategoryId(typePosition);
            typeAdapter.notifyData(typePosition);
            refresh();
        });

        // Initial load of page 1 for the category chosen from the intent.
        refresh();
    }

    @OnClick({R.id.top_img_back, R.id.top_img_right, R.id.server_detail_layout_change_1})
    public void onClick(View view) {
        // Taps that LimitFastClick reports as too fast are dropped.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                //关闭当前页面
                finish();
                break;
            case R.id.server_detail_layout_change_1:
                dialog.show(getSupportFragmentManager(), "");
                // Re-syncs the dialog after showing it, since grid taps may have changed the
                // selection since it was created.
                dialog.setPosition(typePosition, serverSortInt);
                break;
            case R.id.top_img_right:
                startActivity(new Intent(context, SearchActivity.class));
        }
    }

    /**
     * 设置当前的分类标识id
     *
     * @param position
     */
    public void setCategoryId(int position) {
        // Index 0 is the "全部" copy carrying the parent's id, so both assignments give the parent
        // id there; otherwise the child's id is used. Example: children [A(7), B(9)] become
        // [全部(parent), A, B], and position 2 gives 9.
        if (position == 0) {
            categoryId = categoryEntity.getId();
        }
        categoryId = categoryEntity.getChildren().get(position).getId();
    }


    /**
     * 上拉加载更多的回调方法
     */
    @Override
    public void onLoadMoreRequested() {
        // The check runs in a Runnable posted to the list's message queue rather than directly
        // inside the adapter callback.
        detailRV.post(new Runnable() {
            @Override
            public void run() {
                // When curCount has reached the current data size, no items arrived since the last
                // load, so the footer shows the end state.
                if (curCount >= serverAdapter.getData().size()) {
                    serverAdapter.loadMoreEnd();
                } else {
                    // With isErr set, the next page is requested and curCount records the size at
                    // that moment; otherwise isErr is set and the footer shows failure, so the
                    // next load-more takes the load branch.
                    if (isErr) {
                        load();
                        curCount = serverAdapter.getData().size();
                        serverAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        serverAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Restarts paging from page 1, with curCount back at 0.
        curCount = 0;
        pageTemp = 1;
        // Bumped before the request so any response still in flight for the old selection is
        // ignored.
        requestSeq++;
        detailEntity.clear();
        serverAdapter.notifyDataSetChanged();
        // Passing true ends load-more with the footer hidden while page 1 loads.
        serverAdapter.loadMoreEnd(true);
        doTask();
    }

    /**
     * 加载更多
     */
    private void load() {
        // Moves to the next page; onFail moves it back if that page fails.
        pageTemp += 1;
        doTask();
    }

    /**
     * 请求网络
     */
    private void doTask() {
        // Snapshot of the sequence number at send time, compared in both callbacks.
        final int seq = requestSeq;
        // Page number, page size 10, the selected category id and the sort index go to the list
        // request.
        NetTask.SharedInstance().create(HttpApi.Server.class).getList(pageTemp, 10, null, categoryId, "", serverSortInt)
                .enqueue(new Callback<List<SvrDtlEntity>, TaskBean>(SvrDtlEntity.class) {
                    @Override
                    protected void onSuccess(List<SvrDtlEntity> o) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // An empty first page ends load-more, which leaves the empty view showing;
                        // an empty later page adds nothing but still completes.
                        if (o.size() == 0 && detailEntity.size() == 0) {
                            serverAdapter.loadMoreEnd();
                        } else {
                            detailEntity.addAll(o);
                            serverAdapter.loadMoreComplete();
                        }
                        serverAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String err) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Failures show a toast and the list keeps its current data; a failed
                        // page is requested again from the footer's retry.
                        AbToastUtil.showToast(context, err);
                        // A failed later page returns pageTemp to the last loaded page so a retry
                        // asks for the same page again, and resets curCount to 0.
                        if (pageTemp > 1) {
                            pageTemp -= 1;
                            curCount = 0;
                            serverAdapter.loadMoreFail();
                        } else {
                            // A failed first page leaves the list as it is and only completes the
                            // load-more state.
                            serverAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (LimitFastClick.isFastClick()) {
                return;
            }
            // One listener serves both adapters and tells them apart by which adapter reported the
            // click.
            if (adapter.equals(serverAdapter)) {
                Intent intent = new Intent(context, ServerDetailAct.class);
                // The position indexes detailEntity, the list the list adapter was built on.
                intent.putExtra("id", detailEntity.get(position).getId());
                startActivity(intent);
            } else if (adapter.equals(typeAdapter)) {
                // Same steps as the dialog callback, keeping the current sort order.
                typePosition = position;
                changeStr(position);
                setCategoryId(position);
                typeAdapter.notifyData(position);

                refresh();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.home_server_detail;
    }

    /**
     * 设置分类与排序的标题
     */
    public void changeStr(int position){
        StringBuilder builder = new StringBuilder();
        // The branch tests the typePosition field while the name uses the parameter; every caller
        // here sets the field to that same value first. Example: at position 0 in a category named
        // "X", the text is "全部X ・ " followed by the sort label.
        if (typePosition == 0){
            builder.append("全部");
            builder.append(categoryEntity.getName());
            builder.append(" ・ ");
        }else {
            builder.append(categoryEntity.getChildren().get(position).getName());
            builder.append(" ・ ");
        }
        builder.append(AppData.SERVER_SORT_STR_LIST.get(serverSortInt));
        changeTv.setText(builder);
    }

    /**
     * 在子分类最前面插入“全部”分类
     */
    public void initCateGoryEntity(){
        // Copies the parent's fields into a new entry named "全部" and inserts it at index 0 of the
        // parent's own children list.
        ServerCategoryEntity category = new ServerCategoryEntity();
        category.setId(categoryEntity.getId());
        category.setName("全部");
        category.setLevel(categoryEntity.getLevel());
        category.setParentId(categoryEntity.getParentId());
        category.setCreateTime(categoryEntity.getCreateTime());
        category.setRate(categoryEntity.getRate());
        category.setDeleted(categoryEntity.getDeleted());
        category.setLogo(categoryEntity.getLogo());
        category.setCurPosition(categoryEntity.getCurPosition());
        categoryEntity.getChildren().add(0,category);
    }


}
