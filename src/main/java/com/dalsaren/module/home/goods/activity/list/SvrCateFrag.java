/*
 * Shows a two-pane category picker: a left list of top-level categories and a right grid holding
 * the selected category's header followed by its children. createREntity runs at the end of
 * doActivityCreated, after both adapters exist. It prepends a synthetic all entry to
 * HomeActHelper.categoryList and builds rEntity so that rEntity.get(i) holds left entry i followed
 * by its children. A left click swaps the right grid's data to that group, and a right click
 * reports the item's id and name through the host's CallBackCate and then removes this fragment.
 * The grid uses 100 spans so that short child names can sit two per row.
 */
package com.dalsaren.module.home.goods.activity.list;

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
import com.dalsaren.module.home.goods.adapter.ServerLAdapter;
import com.dalsaren.module.home.goods.adapter.ServerRAdapter;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.lannelor.fmh.util.data.AbStrUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SvrCateFrag extends BaseFragment {

    @BindView(R.id.top_txt)
    TextView titleTv;
    /**
     * 左边的数据
     */
    private ArrayList<ServerCategoryEntity> lEntity = new ArrayList<>();
    /**
     * 右边的数据
     */
    private List<List<ServerCategoryEntity>> rEntity = new ArrayList<>();
    @BindView(R.id.home_frag_server_l_rv)
    RecyclerView lRv;
    @BindView(R.id.home_frag_server_r_rv)
    RecyclerView rRv;
    private ServerLAdapter lAdapter;
    private ServerRAdapter rAdapter;
    private LinearLayoutManager lManager;
    private GridLayoutManager rManager;
    /**
     * Target position for the scroll alignment in RecyclerViewListener, and the initially checked
     * index handed to ServerLAdapter, which createREntity then moves to 1.
     */
    private int mIndex = 0;
    /**
     * One-shot flag: when set, the next scroll callback tries to align the item at mIndex with the
     * top and clears it.
     */
    private boolean rMove = false;
    private boolean lMove = false;

    /**
     * Taken from the host in doCreate and null unless the host is ServerListAct or ShopListAct;
     * the right-grid click handler dereferences it, so the fragment must be hosted by one of those
     * two activities.
     */
    private CallBackCate callBackCate;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        if (activity instanceof ServerListAct)
            callBackCate = ((ServerListAct) activity).callBackCate;
        if (activity instanceof ShopListAct)
            callBackCate = ((ShopListAct) activity).callBackCate;
    }

    @Override
    protected void doActivityCreated() {
        //标题栏(全部分类)
        titleTv.setText("全部分类");

        // lEntity is still empty at this point and is filled by createREntity at the end of this
        // method.
        lAdapter = new ServerLAdapter(context, lEntity, mIndex);
        lAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击左侧分类,更新右侧选中内容
            lAdapter.notifyChecked(position);
            // The index is valid because createREntity builds rEntity in the same order as
            // lEntity, one group per left entry.
            rAdapter.setNewData(rEntity.get(position));
            rAdapter.notifyDataSetChanged();

        });

        rAdapter = new ServerRAdapter(context, null);
        rAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击后回调
            ServerCategoryEntity entity = (ServerCategoryEntity) adapter.getData().get(position);
            callBackCate.sendCate(entity.getId(), entity.getName());
            // Removing the fragment after the callback closes the picker as soon as a choice is
            // made.
            hide();
        });

        //右侧每一小类的间隔
        HorizontalDividerItemDecoration rItemDecoration = new HorizontalDividerItemDecoration.Builder(activity)
                .color(resources.getColor(R.color.white))
                .size((int) (AbViewUtil.dip2px(context, 20) + .5f))
                .build();//设置分割线的颜色跟宽度

        lManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        lRv.setLayoutManager(lManager);
        lRv.setAdapter(lAdapter);
        lRv.setHasFixedSize(true);


        // With 100 spans per row, getSpanSize below can give an item the full row (100) or half of
        // it (50).
        rManager = new GridLayoutManager(context, 100);
        rRv.setLayoutManager(rManager);
        rRv.setAdapter(rAdapter);
        rRv.setHasFixedSize(true);
        // Adds the white divider built above; its size adds .5f before the int cast to round the
        // pixel value, so 26.6px becomes 27.
        rRv.addItemDecoration(rItemDecoration);
        rManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            //标题占一整行,名称较短的小类占半行
            @Override
            public int getSpanSize(int position) {
                // Only children (type 2) whose AbStrUtil.strLength value is 14 or less get half a
                // row. For example, a child of length 10 takes 50 spans so two fit per row, while
                // a header or a child of length 15 takes all 100.
                return rAdapter.getData().get(position).get_type() == 2 && rAdapter.getData().get(position).getLength() <= 14 ? 50 : 100;
            }
        });

        // Must run after both adapters are created, because it calls notifyChecked and setNewData
        // on them.
        createREntity();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View view) {
        // Drops the tap when LimitFastClick reports it as too soon after the previous one.
        if (LimitFastClick.isFastClick())
            return;
        int i = view.getId();
        if (i == R.id.top_img_back) {
            hide();

        }
    }

    //处理数据
    private void createREntity() {
        // Synthetic first entry with id -1; it lands at left index 0 and shifts every entry from
        // HomeActHelper.categoryList down by one.
        ServerCategoryEntity all = new ServerCategoryEntity();
        all.setId(-1);
        all.setName("全部");
        all.setParentId("0");
        lEntity.add(0, all);
        lEntity.addAll(HomeActHelper.categoryList);
        // Each pass tags entry i as a header (type 1, parentPosition -1, curPosition i) and starts
        // group i of rEntity with it.
        for (int i = 0; i < lEntity.size(); i++) {
            ServerCategoryEntity entity = lEntity.get(i);
            entity.set_type(1);
            entity.setParentPosition(-1);
            entity.setCurPosition(i);
            entity.setLength(AbStrUtil.strLength(entity.getName()));
            rEntity.add(new ArrayList<>());
            rEntity.get(i).add(entity);
            // Children are tagged type 2 with parentPosition i and their own index b, so each
            // child can be traced back to its left entry.
            for (int b = 0; b < entity.getChildren().size(); b++) {
                ServerCategoryEntity entityb = entity.getChildren().get(b);
                entityb.set_type(2);
                entityb.setParentPosition(i);
                entityb.setCurPosition(b);
                entityb.setLength(AbStrUtil.strLength(entity.getChildren().get(b).getName()));
            }
            // Group i is therefore the header followed by its children; a category with 3 children
            // yields a 4-item group.
            rEntity.get(i).addAll(entity.getChildren());
        }

        // Index 1 is the first entry from categoryList, because index 0 is the synthetic all
        // entry, so the picker opens on that category.
        lAdapter.notifyChecked(1);
        rAdapter.setNewData(rEntity.get(1));
        rAdapter.notifyDataSetChanged();
    }

    //选中左侧对应的分类
    private void checkLeftItem(int position, boolean isLeft) {
        lAdapter.notifyChecked(position);
    }

    /**
     * When scrolling stops, maps lManager's first visible position to a group index by adding up
     * group sizes and checks that entry on the left. While rMove is set, it moves the child at
     * mIndex to the top of rRv.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int rFirstCompletePosition = 0;
                int lPosition = 0;
                // Adds each group's header plus children and stops at the first group that starts
                // at or after the first visible position; with group sizes 4 and 3 and first
                // visible 4, it stops at lPosition 1.
                while (rFirstCompletePosition < lManager.findFirstVisibleItemPosition()) {
                    rFirstCompletePosition += lEntity.get(lPosition).getChildren().size() + 1;
                    lPosition++;
                }
                checkLeftItem(lPosition, false);

                if (rMove) {
                    rMove = false;
                    //获取index(相对与recyclerView)
                    int n = mIndex - lManager.findFirstVisibleItemPosition();
                    Log.d("n---->", String.valueOf(n));
                    // Only laid-out children can be measured, so an n outside 0 to childCount-1
                    // leaves the scroll position unchanged.
                    if (n >= 0 && n < rRv.getChildCount()) {
                        //获取跟顶部高度
                        int top = rRv.getChildAt(n).getTop();
                        Log.d("top--->", String.valueOf(top));
                        //让目的地跟顶部对齐
                        rRv.smoothScrollBy(0, top);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Applies the same alignment as onScrollStateChanged, but at once with scrollBy during
            // the scroll.
            if (rMove) {
                rMove = false;
                //获取index(相对与recyclerView)
                int n = mIndex - lManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < rRv.getChildCount()) {
                    //获取跟顶部高度
                    int top = rRv.getChildAt(n).getTop();
                    //让目的地跟顶部对齐
                    rRv.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * Implemented by the host activity; it receives the id and name of the tapped right-grid item.
     */
    public interface CallBackCate {
        void sendCate(int id, String name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.svr_list_cate_tab_frag;
    }

    /**
     * Both the back button and a selection close the picker through this removal; commit applies
     * it asynchronously.
     */
    private void hide(){
        getFragmentManager().beginTransaction().remove(this).commit();
    }

}
