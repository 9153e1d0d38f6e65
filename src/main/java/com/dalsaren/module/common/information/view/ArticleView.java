/*
 * Builds one article card outside any list. The constructor inflates article_list_item into the
 * given parent, binds its views with ButterKnife and fills them from one ArticleEntity. The
 * article row is hidden when the entity or its id is null. A click on the all button opens
 * ArticleListAct, a click on the item layout routes the article's URL through HomeActHelper, and
 * taps that come too fast are dropped.
 */
package com.dalsaren.module.common.information.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.information.activity.ArticleListAct;
import com.dalsaren.module.common.information.bean.ArticleEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.lannelor.fmh.util.view.LimitFastClick;

/**
 * 文章View
 */
public class ArticleView {


    private ArticleEntity item;
    private Context context;


    @BindView(R.id.article_item)
    LinearLayout itemLayout;
    @BindView(R.id.article_item_img)
    ImageView goodsImg;
    @BindView(R.id.article_item_title)
    TextView titleTv;
    @BindView(R.id.article_item_title2)
    TextView title2Tv;
    @BindView(R.id.article_item_time)
    TextView timeTv;

    private View mMainView;
    private ViewGroup layout;

    /**
     * All setup runs here, so the card is ready as soon as it is constructed.
     */
    public ArticleView(Context context, ViewGroup layout, ArticleEntity item) {
        this.item = item;
        this.context = context;
        this.layout = layout;
        initView();
    }

    protected void initView() {
        // When layout is not null, inflate attaches the row to it and returns layout itself, so
        // mMainView and getView give the parent rather than the row alone.
        mMainView = LayoutInflater.from(context).inflate(R.layout.article_list_item, layout);
        // Binding must come before the branch below, because that branch uses the bound fields.
        ButterKnife.bind(this, mMainView);

        // A null entity and an entity with no id both count as empty; only itemLayout is hidden,
        // and other bound views such as the all button keep their state.
        if (item != null&&item.getId()!=null) {
            itemLayout.setVisibility(View.VISIBLE);
            titleTv.setText(item.getTitle());
            title2Tv.setText(item.getSubtitle());
            timeTv.setText(item.getCreateTime());
            Glide.with(context)
                    .load(URLConstant.getPicUrl(item.getImage()))
                    .apply(GlideUtils.CardRunderThumbOpt(context))
                    .into(goodsImg);
        } else {
            itemLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.article_btn_all, R.id.article_item_layout})
    public void onClick(View view) {
        // When LimitFastClick reports a repeat tap, the method returns before the switch.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.article_btn_all:
                Intent articleList = new Intent(context, ArticleListAct.class);
                context.startActivity(articleList);
                break;
            case R.id.article_item_layout:
                HomeActHelper.router(context, item.getUrl());
                break;
        }
    }


    public View getView() {
        return mMainView;
    }


}
