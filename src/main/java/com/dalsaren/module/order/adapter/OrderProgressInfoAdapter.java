/*
 * List adapter that shows name/value pairs from BaseOrderInfoEntity rows. getView inflates the row
 * layout only when no recycled view is given, caches its two TextViews in a ViewHolder stored as
 * the view's tag, and on every call writes the entity's name and value. Count and lookups read the
 * list passed to the constructor.
 */
package com.dalsaren.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.BaseOrderInfoEntity;

import java.util.List;

/**
 *订单信息
 */
public class OrderProgressInfoAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<BaseOrderInfoEntity> entities;

    private Context context;

    public OrderProgressInfoAdapter(Context context, List<BaseOrderInfoEntity> entities){
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in the tag, so findViewById runs only once
        // per inflated view; the tag must be set before the view is returned.
        if(convertView == null){
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.order_pass_info_item, null);
            holder.order_info_key = (TextView) convertView.findViewById(R.id.order_info_key);
            holder.order_info_vuale = (TextView) convertView.findViewById(R.id.order_info_vuale);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        BaseOrderInfoEntity entity = (BaseOrderInfoEntity) getItem(position);

        holder.order_info_key.setText(entity.getName());
        holder.order_info_vuale.setText(entity.getValue());

        return convertView;
    }

    public static class ViewHolder{
        public TextView order_info_key;
        public TextView order_info_vuale;
    }
}
