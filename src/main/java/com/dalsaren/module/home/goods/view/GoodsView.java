package com.dalsaren.module.home.goods.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.module.order.bean.SimpleSvrEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.lannelor.fmh.util.data.AbMathUtil;

/**
 * 服务信息: picture, name, price and the praise rate, sales and province line, bound inside the
 * given layout (the server_detail_item block). type 1 is the service detail, whose pictures are in
 * the banner above, so the picture stays hidden there; the order screens pass 7 and show it.
 */
public class GoodsView {

    private Unbinder unbinder;
    private Context context;

    @BindView(R.id.goods_view_img)
    ImageView picImg;
    @BindView(R.id.goods_view_name)
    TextView nameTv;
    @BindView(R.id.goods_view_price)
    TextView priceTv;
    @BindView(R.id.goods_view_info)
    TextView infoTv;

    public GoodsView(Context context, LinearLayout layout, int type) {
        this.unbinder = ButterKnife.bind(this, layout);
        this.context = context;
        picImg.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    public void unbinderView() {
        unbinder.unbind();
    }

    public void initData(SvrDtlEntity entity) {
        nameTv.setText(entity.getName());
        priceTv.setText(entity.getShowPrice());
        infoTv.setText(context.getResources().getString(R.string.shop_goods_info,
                entity.getPraiseRate(), entity.getSales(), entity.getProvinceName()));
    }

    /**
     * The price is left to setShowPrice.
     */
    public void initData(SimpleSvrEntity entity) {
        nameTv.setText(entity.getName());
        infoTv.setText(context.getResources().getString(R.string.shop_goods_info,
                entity.getPraiseRate(), entity.getSales(), entity.getProvinceName()));
    }

    public void setPic(String pic) {
        Glide.with(context)
                .load(URLConstant.getPicThumbUrl(pic))
                .apply(GlideUtils.CardThumbOpt())
                .into(picImg);
    }

    /**
     * price is shown after "¥", e.g. "12.50" or "12.5+200积分".
     */
    public void setShowPrice(String price) {
        priceTv.setText("¥" + price);
    }

    public void setShowPrice(double price) {
        setShowPrice(AbMathUtil.roundToString(price, 2));
    }
}
