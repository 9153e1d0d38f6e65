/*
 * Fills a table with one row per refund amount item of a refund application, showing each
 * payment's name, amount, pay type, refunded amount and whether that refund has succeeded. The
 * constructor binds the table through ButterKnife first and only then calls initView, so the bound
 * field exists before rows are added. Each construction clears the table and rebuilds it from the
 * entity.
 */
package com.dalsaren.module.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.refund.RefundAmountEntity;
import com.dalsaren.module.order.bean.refund.RefundApplyEntity;
import com.allen.library.SuperTextView;
import com.lannelor.fmh.util.data.AbMathUtil;

public class OrderDtlShowStatView {

    private Context context;

    @BindView(R.id.back_order_detail_opt2)
    TableLayout tableLayout;
    private RefundApplyEntity entity;

    public OrderDtlShowStatView(Context context, View rootView, RefundApplyEntity entity) {
        ButterKnife.bind(this, rootView);
        this.context = context;
        this.entity = entity;
        initView(context, rootView);
    }

    protected void initView(Context context, View rootView) {
        rootView.setVisibility(View.VISIBLE);

        // Clearing first keeps the table from collecting duplicate rows when a new instance is
        // built on the same root view.
        tableLayout.removeAllViews();

        TableRow topRow = (TableRow) LayoutInflater.from(context).inflate(R.layout.order_dtl_show_stat_item_top, null);
        tableLayout.addView(topRow);

        // Inside the loop, entity is the current item and shadows the field. The item list must
        // not be null, because the for-each would throw.
        for(RefundAmountEntity entity : this.entity.getRefundAmountItems()) {
            TableRow row =  (TableRow) LayoutInflater.from(context).inflate(R.layout.order_dtl_show_stat_item, null);
            View dividerView = LayoutInflater.from(context).inflate(R.layout.order_divder_item, null);
            tableLayout.addView(row);
            tableLayout.addView(dividerView);
            TextView nameTv = row.findViewById(R.id.back_order_dtl_pay_name);
            SuperTextView moneyStv = row.findViewById(R.id.back_order_dtl_pay_money);
            TextView backMoneyTv = row.findViewById(R.id.back_order_dtl_back_money);
            SuperTextView statStv = row.findViewById(R.id.back_order_dtl_stat);

            nameTv.setText(entity.getAmountName());
            // The paid amount goes through the rounding helper with a precision of 2, while the
            // refunded amount below is shown with String.valueOf as is.
            moneyStv.setRightTopString(AbMathUtil.roundToString(entity.getAmount(),2));
            moneyStv.setRightBottomString(entity.getPayTypeName());
            backMoneyTv.setText(String.valueOf(entity.getRefundAmount()));
            // A succeeded item shows its success time under the success label. Otherwise only the
            // in-progress label is set, and the bottom text keeps whatever the row layout gives
            // it.
            if(entity.isSuccess()) {
                statStv.setRightBottomString(entity.getRefundSuccessTime());
                statStv.setRightTopString("退款成功");
            } else {
                statStv.setRightTopString("退款中");
            }
        }
    }

}
