/*
 * Loads the service category tree from the server and shows it as a two-pane picker: top-level
 * categories in a vertical list on the left, and the chosen category's header plus its children in
 * a 100-span grid on the right. doActivityCreated builds both adapters and layout managers, then
 * calls doTask. On success, the response refills the static HomeActHelper category list and map,
 * fills lEntity, and createREntity builds one right-hand list per left entry, showing the first.
 * Tapping a left item swaps the right list; tapping a right item opens ServerCategoryAct with the
 * parent category and a position extra. homeManager.addTask and taskFinish bracket the request.
 */
package com.dalsaren.module.home.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.search.activity.SearchActivity;
import com.dalsaren.module.home.goods.adapter.ServerLAdapter;
import com.dalsaren.module.home.goods.adapter.ServerRAdapter;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbStrUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServerFrag extends BaseFragment {


    /**
     * Header bar views that doActivityCreated hides, so this screen shows no header view or city
     * button.
     */
    @BindView(R.id.home_head_view)
    View view;
    @BindView(R.id.home_head_btn_city)
    TextView city;
    @BindView(R.id.home_frag_server_l_rv)
    RecyclerView lRv;
    @BindView(R.id.home_frag_server_r_rv)
    RecyclerView rRv;

    private HomeActHelper homeManager;
    private ServerLAdapter lAdapter;
    private ServerRAdapter rAdapter;
    private LinearLayoutManager lManager;
    private GridLayoutManager rManager;
    /**
     * Top-level categories; rEntity is kept index-parallel to this list, one right-hand list per
     * entry.
     */
    private List<ServerCategoryEntity> lEntity = new ArrayList<>();
    /**
     * Each inner list holds the header entity of lEntity.get(i) followed by all of its children.
     */
    private List<List<ServerCategoryEntity>> rEntity = new ArrayList<>();

    // Pending scroll request handled by RecyclerViewListener
    private boolean needScroll;
    /**
     * Adapter index compared with the first visible position to find the child view whose top is
     * scrolled to.
     */
    private int scrollTarget;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_frag_server;
    }

    @Override
    protected void doActivityCreated() {
        // The cast requires the hosting activity to be a HomeAct; any other host throws
        // ClassCastException here.
        homeManager = ((HomeAct) activity).homeManager;
        view.setVisibility(View.GONE);
        city.setVisibility(View.GONE);

        lAdapter = new ServerLAdapter(context, lEntity, 0);
        // Highlights the tapped category and swaps the right grid to the list at the same index,
        // which relies on rEntity matching lEntity position for position.
        lAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            lAdapter.notifyChecked(position);
              rAdapter.setNewData(rEntity.get(position));
              rAdapter.notifyDataSetChanged();
        });
        // Starts with no data until doTask fills it.
        rAdapter = new ServerRAdapter(context, null);
        rAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            ServerCategoryEntity entity = (ServerCategoryEntity) adapter.getData().get(position);
            // A parentPosition of -1 marks a header, whose curPosition indexes lEntity directly;
            // for a child, the parent is found through parentPosition and curPosition is the child
            // index.
            if (entity.getParentPosition() == -1) {
                intentAct(-1, lEntity.get(entity.getCurPosition()));
            } else {
                intentAct(entity.getCurPosition(), lEntity.get(entity.getParentPosition()));
            }

        });
        // White divider 20dp thick, rounded to the nearest pixel by adding 0.5 before truncation.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) (AbViewUtil.dip2px(context, 20) + 0.5f))
                .build();
        lManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        lRv.setLayoutManager(lManager);
        lRv.setAdapter(lAdapter);
        lRv.setHasFixedSize(true);
        // A 100-span grid lets a span size of 50 mean half a row and 100 a full row.
        rManager = new GridLayoutManager(context, 100);
        rRv.setLayoutManager(rManager);
        rRv.setAdapter(rAdapter);
        rRv.setHasFixedSize(true);
        rRv.addItemDecoration(decoration);
        rManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Children (type 2) whose length is at most 14 take half a row, so two fit per
                // line; headers and longer names take the whole row. For example, length 10 gives
                // 50 and length 20 gives 100.
                return rAdapter.getData().get(position).get_type() == 2 && rAdapter.getData().get(position).getLength() <= 14 ? 50 : 100;
            }
        });
        // Issued last because the success callback writes into the adapters built above.
        doTask();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.home_head_layout_search})
    public void onClick(View view) {
        // Ignores a tap that comes too soon after the previous one.
        if (LimitFastClick.isFastClick()) return;
        if (view.getId() == R.id.home_head_layout_search)
            startActivity(new Intent(context, SearchActivity.class));
    }

    private void intentAct(int position, ServerCategoryEntity entity) {
        Intent intent = new Intent(context, ServerCategoryAct.class);
        intent.putExtra("intent_content", entity);
        // Adding one maps a header (-1) to 0 and child j to j+1.
        intent.putExtra("position", position + 1);
        context.startActivity(intent);
    }

    // Highlights the given left-hand category
    private void selectLeft(int position, boolean fromClick) {
        lAdapter.notifyChecked(position);
    }


    /**
     * Appends to rEntity, so the caller must clear it first. It also changes the entities in
     * place, so the objects shared with lEntity and HomeActHelper carry these type and position
     * fields.
     */
    private void createREntity() {
        for (int i = 0; i < lEntity.size(); i++) {
            ServerCategoryEntity tEntity = lEntity.get(i);
            tEntity.set_type(1);
            tEntity.setParentPosition(-1);
            tEntity.setCurPosition(i);
            tEntity.setLength(AbStrUtil.strLength(tEntity.getName()));
            rEntity.add(new ArrayList<>());
            rEntity.get(i).add(tEntity);
            // Every top-level entry needs a non-null children list, or this loop throws.
            for (int j = 0; j < tEntity.getChildren().size(); j++) {
                ServerCategoryEntity entity = tEntity.getChildren().get(j);
                entity.set_type(2);
                entity.setParentPosition(i);
                entity.setCurPosition(j);
                entity.setLength(AbStrUtil.strLength(lEntity.get(i).getChildren().get(j).getName()));
            }
            rEntity.get(i).addAll(tEntity.getChildren());
        }
    }


    public void doTask() {
        homeManager.addTask();
        NetTask.SharedInstance().create(HttpApi.Server.class)
                .getCate()
                .enqueue(new Callback<List<ServerCategoryEntity>, TaskBean>(ServerCategoryEntity.class) {
                    @Override
                    protected void onSuccess(List<ServerCategoryEntity> data) {
                        // Replaces the shared static data wholesale; the map is keyed by id, so a
                        // repeated id keeps the last entity.
                        HomeActHelper.categoryMap.clear();
                        HomeActHelper.categoryList.clear();
                        HomeActHelper.categoryList.addAll(data);
                        for (ServerCategoryEntity entity : data) {
                            HomeActHelper.categoryMap.put(entity.getId(), entity);
                        }
                        // Both lists are cleared before rebuilding, since createREntity only
                        // appends.
                        lEntity.clear();
                        rEntity.clear();

                        lEntity.addAll(data);

                        createREntity();
                        // An empty response leaves the right adapter's current data untouched.
                        if (!rEntity.isEmpty()) {
                            rAdapter.setNewData(rEntity.get(0));
                        }
                        lAdapter.notifyDataSetChanged();
                        rAdapter.notifyDataSetChanged();

                        // Pairs with addTask at the start of doTask; onFail pairs with it as well.
                        homeManager.taskFinish();
                    }

                    @Override
                    protected void onFail(String message) {
                        homeManager.taskFinish();
                    }

                    @Override
                    protected void onTokenFail(String message) {
                        AbToastUtil.showToast(context, "未登录");
                    }
                });
    }


    /**
     * Listens to scrolling: when scrolling stops it derives which left category to highlight, and
     * it consumes a one-shot pending scroll request.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The request is cleared before use, so it runs at most once; the target is scrolled
            // to the top only if its view is currently laid out.
            if (needScroll) {
                needScroll = false;
                int n = scrollTarget - lManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < rRv.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = rRv.getChildAt(n).getTop();
                    //最后的移动
                    rRv.scrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Walks the groups, each counting its children plus one header, until the running
            // total reaches the first visible position. For example, with groups of 2 and 3
            // children and a first visible position of 4, total becomes 3 and then 7, so n = 2.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int total = 0;
                int n = 0;
                while (total < lManager.findFirstVisibleItemPosition()) {
                    total += lEntity.get(n).getChildren().size() + 1;
                    n++;
                }
                selectLeft(n, false);

                if (needScroll) {
                    needScroll = false;
                    n = scrollTarget - lManager.findFirstVisibleItemPosition();
                    Log.d("n---->", String.valueOf(n));

                    // If the target is not among the attached child views, no scroll is made.
                    if (n >= 0 && n < rRv.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = rRv.getChildAt(n).getTop();
                        Log.d("top--->", String.valueOf(top));
                        //最后的移动
                        rRv.smoothScrollBy(0, top);
                    }
                }
            }
        }
    }

}
