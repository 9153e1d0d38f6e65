/*
 * Shows a read-only view of an update request attached to one order. doCreate reads the order from
 * the launching intent, renders its summary card and fills the remark text. It also turns the
 * update's comma-separated image string into a five-column thumbnail grid. Tapping a thumbnail
 * opens PhotoAct with that image's path, and the back image closes the screen. The card, grid and
 * remark all come from the entity passed in the intent.
 */
package com.dalsaren.module.order.activity.sample;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.order.adapter.OrderImageShowAdapter;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.module.order.view.OrderCardView;
import com.dalsaren.netapi.URLConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannelor.fmh.ui.recycleview.AutoHeightGridLayoutManager;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SampleUpdateShowAct extends BaseActivity {
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.simple_update_act_desc_tv)
    TextView remarkTv;
    @BindView(R.id.simple_update_act_rv)
    RecyclerView recyclerView;

    @BindView(R.id.order_card_item)
    RelativeLayout cardItemLayout;

    private OrderImageShowAdapter adapter;

    /**
     * This empty instance only lasts until doCreate, which replaces it with the entity read from
     * the intent.
     */
    private OrderEntity orderEntity = new OrderEntity();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // The caller must put a serializable OrderEntity under this key; the card, images and
        // remark below all read from it.
        orderEntity = (OrderEntity) getIntent().getSerializableExtra("intent_content1");

        // The card view is not kept; its constructor is called only for what it does to
        // cardItemLayout.
        new OrderCardView(context, cardItemLayout, new RefundApplyOptAnalysis(orderEntity));

        String imageStr = orderEntity.getOrderManuscriptUpdate().getImage();
        // When there are no images the grid is never set up and the RecyclerView keeps no adapter.
        // For example, "a.jpg,b.jpg" splits into two entries, and each is mapped to its thumbnail
        // URL and wrapped in a LocalMedia for the adapter.
        if (!TextUtils.isEmpty(imageStr)) {
            List<ImageBean> images = new ArrayList<>();
            String[] imgs = imageStr.split(",");
            for (String imgPath : imgs) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(URLConstant.getPicThumbUrl(imgPath));
                images.add(new ImageBean(localMedia));
            }
            setRecyclerView(images);
        }
        remarkTv.setText(orderEntity.getOrderManuscriptUpdate().getOpinion());
        topTxt.setText("修改意见");
    }

    /**
     * The path is read back from the adapter's own data at the tapped position, so it matches what
     * was shown; it is already the thumbnail URL built in doCreate.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        Intent intent = new Intent(context, PhotoAct.class);
        intent.putExtra("intent_content", ((ImageBean) adapter.getData().get(position)).getLocalMedia().getPath());
        startActivity(intent);
    };

    @OnClick({R.id.top_img_back})
    public void onViewClicked(View view) {
        // Only the back image is bound to this method here; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.top_img_back:
                this.finish();
                break;
        }
    }

    private void setRecyclerView(List<ImageBean> images) {
        adapter = new OrderImageShowAdapter(context, images);
        adapter.setOnItemClickListener(onItemClickListener);

        // The grid has five columns per row. The two white 10dp divider decorations below add both
        // horizontal and vertical gaps between cells.
        recyclerView.setLayoutManager(new AutoHeightGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 10f)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.white))
                .size((int) AbViewUtil.dip2px(context, 10f)).build());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id the binding requires, or binding fails when the screen
        // opens.
        return R.layout.order_sample_update_show_act;
    }
}
