/*
 * Fills one row of the expert list for each ExpertEntity. convert shows the name, a rank | degree
 * | province line and the category labels. It also loads the head image thumbnail through Glide,
 * using the context given to the constructor.
 */
package com.dalsaren.module.common.expert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.expert.bean.ExpertEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

/**
 * 专家列表适配器
 */

public class ExpertListAdapter extends BaseQuickAdapter<ExpertEntity, BaseViewHolder> {

    private Context context;

    public ExpertListAdapter(Context context, List<ExpertEntity> showPics) {
        super(R.layout.expert_list_item, showPics);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpertEntity item) {
        // A null entry leaves the row's views as they were.
        if (item == null)
            return;

        CircularImageView img = (CircularImageView) baseViewHolder.getView(R.id.expert_item_img);
        TextView tvTitle = (TextView) baseViewHolder.getView(R.id.expert_item_tv_title);
        TextView tvInfo = (TextView) baseViewHolder.getView(R.id.expert_item_tv);
        LabelsView tagLabels = (LabelsView) baseViewHolder.getView(R.id.expert_item_tag);

        tvTitle.setText(item.getName());
        // Fields are joined with spaced bars, so rank A, degree B and province C give "A  |  B  |
        // C"; a null field appears as the text null.
        tvInfo.setText(item.getProfessionalRank() + "  |  " + item.getDegree() + "  |  " + item.getProvinceName());
        tagLabels.setLabels(item.getExpertCategoryList());

        // The head image path is turned into a thumbnail URL before loading, and the request
        // options come from GlideUtils.NormalOpt; Glide.with ties the request to the adapter's
        // context.
        Glide.with(context).load(URLConstant.getPicThumbUrl(item.getHeadImage())).apply(GlideUtils.NormalOpt()).into(img);
    }
}
