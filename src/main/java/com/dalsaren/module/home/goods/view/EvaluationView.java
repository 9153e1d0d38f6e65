/*
 * Fills the latest-evaluation block of the service detail from one EvaluateEntity. The constructor
 * binds seven views inside the given layout through Butter Knife. initData writes the name, time,
 * content, item scores, tags, rating and avatar into those views, and unbinderView clears the
 * bindings. initData has to run after construction and before unbinderView, because the bound
 * fields are null outside that span.
 */
package com.dalsaren.module.home.goods.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.goods.bean.EvaluateEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.lannelor.fmh.util.data.AbMathUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 服务详情的最新评价: one evaluation shown like a row of the evaluation list, bound inside the given
 * layout (the server_detail_evluation_item block).
 */
public class EvaluationView {

    private Unbinder unbinder;
    private Context context;

    @BindView(R.id.star_content_item_headicon)
    ImageView headImg;
    @BindView(R.id.star_content_item_client_name)
    TextView nameTv;
    @BindView(R.id.star_content_item_ratingbar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.star_content_item_time)
    TextView timeTv;
    @BindView(R.id.star_content_cont)
    TextView contTv;
    @BindView(R.id.star_content_star)
    TextView starTv;
    @BindView(R.id.star_content_tag)
    TagContainerLayout tagView;

    public EvaluationView(Context context, ConstraintLayout layout, int type) {
        // Binding happens here, before any view field is read; views are searched only inside
        // layout, so it must contain all seven bound ids.
        this.unbinder = ButterKnife.bind(this, layout);
        this.context = context;
    }

    public void unbinderView() {
        // A second call throws IllegalStateException, because the binding forgets its target on
        // the first.
        unbinder.unbind();
    }

    /**
     * An entity without an id is no evaluation; the activity then hides the block and nothing is
     * filled. Otherwise three item scores are expected, as in the evaluation list.
     */
    public void initData(EvaluateEntity entity) {
        if (entity.getId() == null) {
            return;
        }
        nameTv.setText(entity.getNickname());
        timeTv.setText(entity.getCreateTime());
        // isEmpty is true for null or an empty string; whitespace-only content stays visible and,
        // after trim, shows as an empty line.
        if (TextUtils.isEmpty(entity.getContent())) {
            contTv.setVisibility(View.GONE);
        } else {
            contTv.setVisibility(View.VISIBLE);
            contTv.setText(entity.getContent().trim());
        }
        // Only the first three scores are used: a list with fewer throws
        // IndexOutOfBoundsException, and any scores beyond the third are ignored.
        EvaluateEntity.BaseEvaluateInfo info1 = entity.getBaseEvaluateInfoVOS().get(0);
        EvaluateEntity.BaseEvaluateInfo info2 = entity.getBaseEvaluateInfoVOS().get(1);
        EvaluateEntity.BaseEvaluateInfo info3 = entity.getBaseEvaluateInfoVOS().get(2);
        starTv.setText(String.format(context.getResources().getString(R.string.evaluation_item_star),
                info1.getServingName(), AbMathUtil.roundToString(info1.getServingValue(), 1),
                info2.getServingName(), AbMathUtil.roundToString(info2.getServingValue(), 1),
                info3.getServingName(), AbMathUtil.roundToString(info3.getServingValue(), 1)));
        tagView.setTags(entity.getUserEvaluateTags());
        // The star rating comes from getNewStarNumber, not from the three item scores.
        ratingBar.setRating(entity.getNewStarNumber());
        Glide.with(context)
                .load(URLConstant.getPicThumbUrl(entity.getLogo()))
                .apply(GlideUtils.HeadCircleOpt())
                .into(headImg);
    }
}
