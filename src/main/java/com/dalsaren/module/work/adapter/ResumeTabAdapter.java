/*
 * Shows tab labels as radio buttons in list_tab_item rows and checks only the row whose adapter
 * position equals the stored index; setCurIdx moves that index, but rows redraw only after the
 * caller notifies the adapter.
 */
package com.dalsaren.module.work.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;

import com.dalsaren.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResumeTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * Index of the checked tab. A value outside the list, such as -1, leaves every button
     * unchecked.
     */
    private int position;

    public ResumeTabAdapter(Context context, List<String> data, int position) {
        super(R.layout.list_tab_item, data);
        this.context = context;
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item == null) {
            return;
        }
        AppCompatRadioButton rbtn = helper.getView(R.id.list_dlg_rbtn1);
        rbtn.setText(item);
        // Both branches set the state, so a recycled row never keeps another row's check.
        if (helper.getAdapterPosition() == position) {
            rbtn.setChecked(true);
        } else {
            rbtn.setChecked(false);
        }
    }

    public void setCurIdx(int position) {
        this.position = position;
    }
}
