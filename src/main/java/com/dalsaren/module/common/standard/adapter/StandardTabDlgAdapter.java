/*
 * Shows each StandardTypeEntity name as a radio button and checks only the row whose adapter
 * position equals the stored position. The owning dialog moves that position through setPosition
 * and then refreshes the list.
 */
package com.dalsaren.module.common.standard.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.dalsaren.R;
import com.dalsaren.module.common.standard.bean.StandardTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StandardTabDlgAdapter extends BaseQuickAdapter<StandardTypeEntity, BaseViewHolder> {

    private Context context;
    /**
     * Index of the checked row, compared against the holder's adapter position, which matches the
     * data index while the adapter has no header.
     */
    private int position;

    public StandardTabDlgAdapter(Context context, List<StandardTypeEntity> entities, int position) {
        super(R.layout.picture_window_folder, entities);
        this.context = context;
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StandardTypeEntity entity) {

        if (entity == null)
            return;

        RadioButton button = baseViewHolder.getView(R.id.pin);
        button.setText(entity.getName());

        if (baseViewHolder.getAdapterPosition() == position){
            button.setChecked(true);
        } else {
            // Unchecking explicitly matters because rows are recycled: a view checked for position
            // 2 would otherwise still look checked when reused for position 5.
            button.setChecked(false);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
