/*
 * Shows each string of a list as a radio button and checks only the row whose adapter position
 * equals the stored position.
 */
package com.dalsaren.module.home.my.activity.myLabel;

import android.content.Context;
import android.widget.RadioButton;

import com.dalsaren.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LabelDlgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the checked row; a value outside the list, such as -1, leaves every button
     * unchecked.
     */
    private int position;

    private Context context;

    public LabelDlgAdapter(Context context, List<String> datas, int position) {
        super(R.layout.radiobtn_tab_dlg, datas);
        this.context = context;
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null entry is skipped, so a recycled view keeps the text and checked state it had
        // before.
        if (null == item)
            return;
        RadioButton rb = helper.getView(R.id.radiobtn_tab_dlg);
        rb.setText(item);
        if (helper.getAdapterPosition() == position)
            rb.setChecked(true);
        else
            rb.setChecked(false);
    }

    /**
     * Only stores the index; the caller must refresh the adapter before the buttons change.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
