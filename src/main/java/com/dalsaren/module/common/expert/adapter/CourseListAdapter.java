/*
 * Fills one row of the course list for each CourseEntity. BaseQuickAdapter inflates
 * course_list_item and calls convert with the row's holder and its item. convert then sets an icon
 * by course type and shows the title, upload time and view count.
 */
package com.dalsaren.module.common.expert.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.common.expert.bean.CourseEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程列表适配器
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    private Context context;

    public CourseListAdapter(Context context, List<CourseEntity> showPics) {
        super(R.layout.course_list_item, showPics);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseEntity item) {
        // A null entry leaves the row's views as they were.
        if (item == null)
            return;

        TextView tvTitle = (TextView) baseViewHolder.getView(R.id.course_item_tv_title);
        TextView tvCreateTime = (TextView) baseViewHolder.getView(R.id.course_item_tv_create_time);
        TextView tvrReadCnt = (TextView) baseViewHolder.getView(R.id.course_item_tv_read_cnt);
        ImageView img = (ImageView) baseViewHolder.getView(R.id.course_item_img);

        //课程类型：0：视频课程，1：图文课程
        if (item.getType() == 0) {
            img.setImageResource(R.mipmap.video_list);
        } else if (item.getType() == 1) {
            img.setImageResource(R.mipmap.course_article);
        }

        tvTitle.setText(item.getCourseName());
        // Values are shown after fixed Chinese labels, so a course with 12 clicks reads 浏览量：12.
        tvCreateTime.setText("上传时间：" + item.getCreateTime());
        tvrReadCnt.setText("浏览量：" + item.getClicks());
    }
}
