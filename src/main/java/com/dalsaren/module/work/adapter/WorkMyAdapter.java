/*
 * Binds the current user's own job postings to work_my_item rows: title, pay, headcount, creation
 * time, a colored status badge chosen from the numeric status, and a rejection warning shown only
 * when a reason exists. The warning's visibility is set on every bind, so a recycled row never
 * keeps another posting's reason.
 */
package com.dalsaren.module.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.work.bean.WorkDtlEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述 ：我发布的工作列表
 */
public class WorkMyAdapter extends BaseQuickAdapter<WorkDtlEntity, BaseViewHolder> {

    /**
     * Used to resolve the badge text colors.
     */
    private Context context;

    public WorkMyAdapter(Context context, List<WorkDtlEntity> data) {
        super(R.layout.work_my_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkDtlEntity item) {
        if (item == null) {
            return;
        }
        TextView tvTitle = helper.getView(R.id.work_my_item_title);
        TextView tvStatus = helper.getView(R.id.work_my_item_status);
        TextView tvPay = helper.getView(R.id.work_my_item_pay);
        TextView tvNum = helper.getView(R.id.work_my_item_num);
        TextView tvTime = helper.getView(R.id.work_my_item_time);
        TextView tvWarning = helper.getView(R.id.work_my_item_warning);
        tvTitle.setText(item.getRecruitName());
        // Codes 0 to 3 map to pending review (red), recruiting (blue), needs changes (red) and
        // delisted (gray). Any other value matches no case, so the badge keeps the text,
        // background and color the recycled view last had.
        switch (item.getStatus()) {
            case 0://待审核
                tvStatus.setBackgroundResource(R.drawable.bg_red_shape);
                tvStatus.setTextColor(context.getResources().getColor(R.color.ali_txt_red));
                tvStatus.setText("待审核");
                break;
            case 1://招聘中
                tvStatus.setBackgroundResource(R.drawable.bg_blue_shape);
                tvStatus.setTextColor(context.getResources().getColor(R.color.ali_txt_blue));
                tvStatus.setText("招聘中");
                break;
            case 2://待修改
                tvStatus.setBackgroundResource(R.drawable.bg_red_shape);
                tvStatus.setTextColor(context.getResources().getColor(R.color.ali_txt_red));
                tvStatus.setText("待修改");
                break;
            case 3://已下架
                tvStatus.setBackgroundResource(R.drawable.bg_gray_shape);
                tvStatus.setTextColor(context.getResources().getColor(R.color.ali_txt_light));
                tvStatus.setText("已下架");
                break;
        }
        // Same pay format as the public job list, for example "150元/天".
        tvPay.setText(item.getSalary() + "元/" + item.getTreatmentUnit());
        // A headcount of 5 renders as "用工人数：5".
        tvNum.setText("用工人数：" + item.getRecruitNumber());
        // The creation time is shown exactly as received, with no formatting.
        tvTime.setText(item.getCreateTime());
        // A reason R shows as "审核不通过原因：R". An empty or null reason hides the line entirely.
        if (TextUtils.isEmpty(item.getNotPassReason())) {
            tvWarning.setVisibility(View.GONE);
        } else {
            tvWarning.setVisibility(View.VISIBLE);
            tvWarning.setText("审核不通过原因：" + item.getNotPassReason());
        }
    }

}
