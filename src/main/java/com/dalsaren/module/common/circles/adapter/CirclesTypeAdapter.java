/*
 * Lists topic types as rows showing each entity's name and remark; binding only sets text and
 * registers no click handling.
 */
package com.dalsaren.module.common.circles.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.common.circles.bean.CirclesTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CirclesTypeAdapter extends BaseQuickAdapter<CirclesTypeEntity, BaseViewHolder> {

    private Context context;

    public CirclesTypeAdapter(Context context, List<CirclesTypeEntity> list){
        super(R.layout.circles_type_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclesTypeEntity item) {

        // A null entity leaves the recycled row's old text in place.
        if(item == null){
            return;
        }

        TextView title = (TextView)helper.getView(R.id.circles_type_item_title);
        TextView cont = (TextView) helper.getView(R.id.circles_type_item_cont);

        title.setText(item.getName());
        cont.setText(item.getRemark());

    }
}
