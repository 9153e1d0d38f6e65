/*
 * Binds each job posting to a work_item row: title, distance with a km suffix, pay as salary per
 * treatment unit, headcount through the work_count format string, company name, and a city-area
 * label.
 */
package com.dalsaren.module.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.work.bean.WorkDtlEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述 ：工作列表
 */
public class WorkAdapter extends BaseQuickAdapter<WorkDtlEntity, BaseViewHolder> {

    /**
     * Used only to read the work_count string resource.
     */
    private Context context;

    public WorkAdapter(Context context, List<WorkDtlEntity> data) {
        super(R.layout.work_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkDtlEntity item) {
        if (item == null) {
            return;
        }
        TextView tvTitle = helper.getView(R.id.work_item_title);
        TextView tvDistance = helper.getView(R.id.work_item_distance);
        TextView tvPay = helper.getView(R.id.work_item_pay);
        TextView tvNum = helper.getView(R.id.work_item_num);
        TextView tvCompany = helper.getView(R.id.work_item_company);
        TextView tvArea = helper.getView(R.id.work_item_area);
        tvTitle.setText(item.getRecruitName());
        // A distance of "2.3" shows as "2.3km". Empty or null shows blank, clearing any recycled
        // value.
        tvDistance.setText(TextUtils.isEmpty(item.getDistance()) ? "" : item.getDistance() + "km");
        // A salary of 150 with the unit 天 renders as "150元/天".
        tvPay.setText(item.getSalary() + "元/" + item.getTreatmentUnit());
        // The headcount fills the placeholder in the work_count resource.
        tvNum.setText(String.format(context.getResources().getString(R.string.work_count), item.getRecruitNumber()));
        // Every item needs a non-null company object, since its name is read directly.
        tvCompany.setText(item.getSimpleUserCompany().getName());
        // City and area names are joined by a hyphen, for example "X-Y".
        tvArea.setText(item.getCityName() + "-" + item.getAreaName());
    }
}
