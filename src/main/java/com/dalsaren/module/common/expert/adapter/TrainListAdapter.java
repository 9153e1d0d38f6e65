/*
 * Fills one row of the training list for each CourseEntity. convert puts the course name, brief
 * and creation time into text views. It then loads the course image with Glide.
 */
package com.dalsaren.module.common.expert.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.expert.bean.CourseEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 培训列表适配器
 */
public class TrainListAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    private Context context;

    public TrainListAdapter(Context context, List<CourseEntity> showPics) {
        super(R.layout.train_list_item, showPics);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseEntity item) {
        // A null entry leaves the row's views as they were.
        if (item == null)
            return;

        ImageView img = (ImageView) baseViewHolder.getView(R.id.train_home_img);
        TextView title = (TextView) baseViewHolder.getView(R.id.train_home_title);
        TextView cont = (TextView) baseViewHolder.getView(R.id.train_home_cont);
        TextView date = (TextView) baseViewHolder.getView(R.id.train_home_date);

        title.setText(item.getCourseName());
        cont.setText(item.getCourseBrief());
        date.setText(item.getCreateTime());

        // The course image uses the small picture URL and card thumbnail options, while the expert
        // list uses the thumbnail URL with normal options.
        Glide.with(context).load(URLConstant.getPicSmallUrl(item.getCourseImage())).apply(GlideUtils.CardThumbOpt()).into(img);
    }
}
