/*
 * Lists month ranges as BrandMonthsForm rows. Only the first row shows an add button; every other
 * row shows a delete button, and both are reported as child clicks. Tapping a row's month text
 * opens a two-wheel picker, which writes the chosen range into that form object and updates the
 * label directly. The constructor's Context must be a BrandPostAct, because the picker casts it.
 */
package com.dalsaren.module.brand.adapter.post;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DoublePicker;

import com.dalsaren.R;
import com.dalsaren.module.brand.activity.post.BrandPostAct;
import com.dalsaren.module.brand.bean.update.BrandMonthsForm;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandPostMonthsAdapter extends BaseQuickAdapter<BrandMonthsForm, BaseViewHolder> {

    private Context context;

    public BrandPostMonthsAdapter(Context context, List<BrandMonthsForm> data) {
        super(R.layout.brand_post_product_month_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandMonthsForm item) {
        if (item == null) return;

        TextView month = helper.getView(R.id.bp_product_tv_cont_months);
        LinearLayout add = helper.getView(R.id.bp_product_btn_months_add);
        LinearLayout del = helper.getView(R.id.bp_product_btn_months_del);


        // Position 0 gets the add button and hides delete, so the first range can only be added
        // to, not removed from here.
        if(helper.getAdapterPosition()==0){
            add.setVisibility(View.VISIBLE);
            del.setVisibility(View.GONE);
        }else {
            add.setVisibility(View.GONE);
            del.setVisibility(View.VISIBLE);
        }

        // Set on every bind so a recycled view's listener captures the current item, not the row
        // it showed before.
        month.setOnClickListener(v -> {
            onDoublePicker(item, month);
        });
        helper.addOnClickListener(R.id.bp_product_btn_months_add);
        helper.addOnClickListener(R.id.bp_product_btn_months_del);
        // "0" in either month means the range is unset, so the label is cleared. Both months
        // must be non-null or equals throws.
        if(!item.getStartMonth().equals("0") && !item.getEndMonth().equals("0")){
            month.setText(item.getStartMonth()+"月 - "+item.getEndMonth()+"月");
        }else {
            month.setText("");
        }


    }

    private void onDoublePicker(BrandMonthsForm item, TextView tv) {
        // The same list feeds both wheels, and index i is month i+1 as a string.
        ArrayList<String> data = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
        // A ClassCastException is thrown if the adapter was built with any other kind of Context.
        DoublePicker picker = new DoublePicker(((BrandPostAct)context), data, data);
        picker.setDividerVisible(true);
        picker.setCycleDisable(false);
        // Both wheels always open at index 0 ("1"), not at the item's current range.
        picker.setSelectedIndex(0, 0);
        picker.setFirstLabel(null, "月  至  ");
        picker.setSecondLabel(null, "月");
        picker.setTextSize(12);
        picker.setContentPadding(15, 10);
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                // Swaps the indices so the start is never after the end. Picking 9 then 3 (indices
                // 8 and 2) stores start "3" and end "9", so no range wraps across the year.
                if (selectedFirstIndex > selectedSecondIndex) {
                    int first = selectedFirstIndex;
                    selectedFirstIndex = selectedSecondIndex;
                    selectedSecondIndex = first;
                }
                item.setStartMonth(data.get(selectedFirstIndex));
                item.setEndMonth(data.get(selectedSecondIndex));
                // Uses the same "N月 - M月" format as convert, so the label matches what a later
                // rebind would show.
                tv.setText(data.get(selectedFirstIndex) +
                            "月 - " +
                            data.get(selectedSecondIndex) +
                            "月");
            }
        });
        picker.show();
    }
}
