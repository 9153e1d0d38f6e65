/*
 * Renders one row per refund application. convert builds the order card and the operation area
 * from the item, then writes the store name, the paid and refund amounts and the status text.
 * Finally it colours the status text according to the item's status code.
 */
package com.dalsaren.module.order.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.refund.RefundApplyEntity;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.module.order.view.BackOrderOptView;
import com.dalsaren.module.order.view.OrderCardView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 * 功能：退货退款列表适配器
 **/
public class BackOrderListAdapter extends BaseQuickAdapter<RefundApplyEntity, BaseViewHolder> {

    private Context context;

    public BackOrderListAdapter(Context context, List<RefundApplyEntity> data) {
        super(R.layout.back_order_list_item, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final RefundApplyEntity item) {

        final RelativeLayout settingItem = helper.getView(R.id.order_card_item);
        // A new card view and operation view are built on every bind to fill this recycled row's
        // containers from the current item; neither object is kept.
        new OrderCardView(context, settingItem, new RefundApplyOptAnalysis(item));

        helper.setText(R.id.order_item_name_tv, item.getServingVO().getStoreName());
        // The amounts are written with String.valueOf and no rounding, unlike the two-decimal
        // format used in the history adapter.
        helper.setText(R.id.order_item_tv_1, String.valueOf(item.getPayAmount()));
        helper.setText(R.id.order_item_tv_2, String.valueOf(item.getRefundAmount()));

        TextView tv = helper.getView(R.id.order_item_status_tv);
        // String.valueOf turns a null description into the text "null" rather than failing.
        tv.setText(String.valueOf(item.getRefundApplyDesc()));

        LinearLayout optLayout = helper.getView(R.id.order_item_opt_layout);
        new BackOrderOptView(context, optLayout, item);

        // Status 2 is red, 4 and 5 are green, and 1, 3 and 6 use the normal colour. Any other
        // status sets no colour, so a recycled row keeps whatever colour it had before.
        switch (item.getStatus()) {
            case 1:
                tv.setTextColor(context.getResources().getColor(R.color.ali_txt_normal));
                break;
            case 2:
                tv.setTextColor(context.getResources().getColor(R.color.ali_txt_red));
                break;
            case 3:
                tv.setTextColor(context.getResources().getColor(R.color.ali_txt_normal));
                break;
            case 4:
                tv.setTextColor(context.getResources().getColor(R.color.ali_txt_green));
                break;
            case 5:
                tv.setTextColor(context.getResources().getColor(R.color.ali_txt_green));
                break;
            case 6:
                tv.setTextColor(context.getResources().getColor(R.color.ali_txt_normal));
                break;

        }


    }
}
