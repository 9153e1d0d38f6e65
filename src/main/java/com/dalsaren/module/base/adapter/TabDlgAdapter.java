/*
 * Adapter for the tab dialog's grid: it shows each string in a radio button and checks only the
 * button whose row matches the stored selection.
 */
package com.dalsaren.module.base.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.dalsaren.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TabDlgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int position;
    private Context context;

    public TabDlgAdapter(Context context, List<String> data, int sort) {
        super(R.layout.radiobtn_tab_dlg, data);
        this.context=context;
        this.position=sort;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item==null)return;
        final RadioButton rb=helper.getView(R.id.radiobtn_tab_dlg);
        rb.setText(item);
        // Both branches set the state because row views are recycled, and a reused button would
        // otherwise keep a stale check; with position 2, only row 2 is checked.
        if (helper.getAdapterPosition()==position){
            rb.setChecked(true);
        }else {
            rb.setChecked(false);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
