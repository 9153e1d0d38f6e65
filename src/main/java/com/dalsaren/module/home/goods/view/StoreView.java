package com.dalsaren.module.home.goods.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.goods.bean.server.ServerDetailStoreEntity;
import com.dalsaren.module.home.goods.bean.server.SvrDtlEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;

/**
 * 服务详情的门店栏: logo, name and the praise rate, sales and address line of the service's store,
 * bound inside the given layout (the server_detail_house_item block). Taps on the block are
 * handled by the activity.
 */
public class StoreView {

    private Unbinder unbinder;
    private Context context;

    @BindView(R.id.store_view_img)
    ImageView logoImg;
    @BindView(R.id.store_view_name)
    TextView nameTv;
    @BindView(R.id.store_view_info)
    TextView infoTv;

    public StoreView(Context context, LinearLayout layout, int type) {
        this.unbinder = ButterKnife.bind(this, layout);
        this.context = context;
    }

    public void unbinderView() {
        unbinder.unbind();
    }

    public void initData(SvrDtlEntity entity) {
        ServerDetailStoreEntity store = entity.getStore();
        nameTv.setText(store.getName());
        infoTv.setText(context.getResources().getString(R.string.shop_goods_info,
                store.getPraiseRate(), store.getSales(), store.getAddressName()));
        Glide.with(context)
                .load(URLConstant.getPicThumbUrl(store.getLogo()))
                .apply(GlideUtils.CardThumbOpt())
                .into(logoImg);
    }
}
