/*
 * Binds each resume entry to a resume_item row: name, salary and skill text, a tag cloud built
 * from city, sex label, age and first skill type, a distance label, and a round logo loaded
 * through Glide.
 */
package com.dalsaren.module.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.work.WorkUtils.WorkHelper;
import com.dalsaren.module.work.bean.ResumeDtlEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 描述 ：简历列表
 */
public class ResumeAdapter extends BaseQuickAdapter<ResumeDtlEntity, BaseViewHolder> {

    /**
     * Kept only for Glide.with when loading the logo.
     */
    private Context context;

    public ResumeAdapter(Context context, List<ResumeDtlEntity> data) {
        super(R.layout.resume_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeDtlEntity item) {
        // A null entry is skipped, so the recycled row keeps whatever it last showed.
        if (item == null) {
            return;
        }
        ImageView imgLogo = helper.getView(R.id.resume_item_img);
        TextView tvName = helper.getView(R.id.resume_item_tv_name);
        TextView tvSalary = helper.getView(R.id.resume_item_tv_salary);
        TextView tvSkill = helper.getView(R.id.resume_item_tv_skill);
        TextView tvLast = helper.getView(R.id.resume_item_tv_last);
        TagCloudView tagView = helper.getView(R.id.resume_item_tag);
        tvName.setText(item.getName());
        tvSalary.setText(item.getSalary());
        tvSkill.setText(item.getSkill());
        // Tags appear in this order. The sex value is used as an index into
        // WorkHelper.sexNameList, so it must be a valid index. At least one skill type is required
        // because get(0) is read. An age of 28 becomes the tag "28".
        tagView.setTags(new ArrayList<>(Arrays.asList(
                item.getCityName(),
                WorkHelper.sexNameList.get(item.getSex()),
                String.valueOf(item.getAge()),
                item.getSkillTypes().get(0)
        )));
        // A distance of "1.5" shows as "1.5km". An empty or null distance sets empty text, so a
        // recycled row drops its old value.
        tvLast.setText(TextUtils.isEmpty(item.getDistance()) ? "" : item.getDistance() + "km");
        // The logo key is turned into a small-picture URL and loaded with the options from
        // GlideUtils.HeadCircleOpt.
        Glide.with(context).load(URLConstant.getPicSmallUrl(item.getLogo())).apply(GlideUtils.HeadCircleOpt()).into(imgLogo);
    }

}
