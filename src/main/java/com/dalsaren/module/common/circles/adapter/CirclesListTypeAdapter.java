/*
 * Renders topic-type tabs in a horizontal row. Each tab's text and underline turn blue when the
 * entity's `isCheck()` is true; otherwise the text is deep and the divider takes the line color.
 * Selection comes only from the entity flags, so the host changes those flags and refreshes the
 * adapter.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.common.circles.bean.CirclesTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CirclesListTypeAdapter extends BaseQuickAdapter<CirclesTypeEntity, BaseViewHolder> {

    private Context context;

    public CirclesListTypeAdapter(Context context, List<CirclesTypeEntity> list){
        super(R.layout.hori_radiobtn_tab_dlg, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclesTypeEntity item) {
        if(item == null){
            return;
        }
        TextView tab = (TextView) helper.getView(R.id.hori_radiobtn_btn);
        View divider = helper.getView(R.id.hori_radiobtn_view);
        tab.setText(item.getName());
        // Both branches set both the text color and the divider, so a recycled tab never keeps the
        // previous tab's state.
        if(!item.isCheck()) {
            tab.setTextColor(context.getResources().getColor(R.color.ali_txt_deep));
            divider.setBackgroundResource(R.color.ali_txt_line);
        }
        else {
            tab.setTextColor(context.getResources().getColor(R.color.ali_txt_blue));
            divider.setBackgroundResource(R.color.ali_txt_blue);
        }
    }
}
