/*
 * Fills an existing product card inside rootView from the serving held by a
 * RefundApplyOptAnalysis: name, quantity, SKU description, price, pay-type label and thumbnail.
 * ButterKnife binds the six views first, then initView reads every value from entity.getServing().
 */
package com.dalsaren.module.order.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.lannelor.fmh.util.data.AbMathUtil;

public class OrderCardView {
    @BindView(R.id.order_item_body_img)
    ImageView orderItemBodyImg;
    @BindView(R.id.order_item_money)
    TextView orderItemMoney;
    @BindView(R.id.order_item_num)
    TextView orderItemNum;
    @BindView(R.id.order_item_pay_type)
    TextView orderItemPayType;
    @BindView(R.id.order_item_server)
    TextView orderItemServer;
    @BindView(R.id.order_item_detail)
    TextView orderItemDetail;

    private RefundApplyOptAnalysis entity;
    private Context context;

    public OrderCardView(Context context, RelativeLayout rootView,RefundApplyOptAnalysis entity) {
        // Binding must happen before initView, which writes to the bound fields; nothing is
        // inflated, so rootView must already contain these ids.
        ButterKnife.bind(this, rootView);
        this.context=context;
        this.entity=entity;
        initView(context);
    }

    protected void initView(Context context){
        orderItemServer.setText(entity.getServing().getName());
        // A quantity of 3 is shown as x3.
        orderItemNum.setText(String.format("x%s", String.valueOf(entity.getServing().getQuantity())));
        orderItemDetail.setText(entity.getServing().getSkuDesc());
        // The price is formatted by AbMathUtil.roundToString with 2 and prefixed with ¥.
        orderItemMoney.setText(String.valueOf("¥" + AbMathUtil.roundToString(entity.getServing().getPrice(), 2)));

        // The pay-type label is hidden only when priceType is 1 and shown for every other value.
        if (entity.getServing().getPriceType()== 1){
            orderItemPayType.setVisibility(View.GONE);
        }else{
            orderItemPayType.setVisibility(View.VISIBLE);
        }
        // Loads the thumbnail URL built from the main picture key, using the card thumbnail
        // options from GlideUtils.
        Glide.with(context)
                .load(URLConstant.getPicThumbUrl(entity.getServing().getMainPic()))
                .apply(GlideUtils.CardThumbOpt())
                .into(orderItemBodyImg);
    }
}
