/*
 * Shows the refund negotiation history that the opening screen passes in under the extra
 * "intent_content1". The list is handed to BackOrderHistoryAdapter and shown in a vertical
 * RecyclerView with 20 dp white dividers on both axes, plus an empty-state text when there are no
 * rows. No network request is made, so the content stays fixed for the life of the screen. The
 * back image closes the screen.
 */
package com.dalsaren.module.order.activity.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.order.adapter.BackOrderHistoryAdapter;
import com.dalsaren.module.order.bean.refund.RefundApplyHistoryEntity;
import com.barryzhang.temptyview.TViewUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 退款协商历史页面
 */
public class BackOrderHistoryAct extends BaseActivity {
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.back_order_list_act_rv)
    RecyclerView recyclerView;

    BackOrderHistoryAdapter adapter;
    /**
     * The empty list is only a placeholder; doCreate replaces it with the list from the intent.
     */
    List<RefundApplyHistoryEntity> entity = new ArrayList<>();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        topTxt.setText("退款协商历史");
        // The caller must put a serializable List of RefundApplyHistoryEntity under this key. The
        // generic cast is unchecked, so a list of another element type fails only later, when the
        // adapter reads an element.
        entity = (List<RefundApplyHistoryEntity>) this.getIntent().getSerializableExtra("intent_content1");
        // The adapter gets this very list reference, so any change to entity must be followed by a
        // notify call.
        adapter = new BackOrderHistoryAdapter(this, entity);

        //item 高度不固定，不使用固定尺寸
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The same white 20 dp divider, converted to pixels by dip2px, is added for both row and
        // column gaps.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).color(
                resources.getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 20)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(activity).color(
                resources.getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 20)).build());
        adapter.notifyDataSetChanged();
        // The empty view shows "暂无" while the adapter has no rows.
        TViewUtil.EmptyViewBuilder.getInstance(context)
                .setEmptyText("暂无")
                .bindView(recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.back_order_his_act;
    }

    /**
     * Only the back image is wired here; the id check keeps other ids from finishing the screen if
     * they are added to this annotation.
     */
    @OnClick({R.id.top_img_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.top_img_back) {
            finish();
        }
    }

}
