/*
 * Lists text options with a single-choice marker. getView reuses rows through a holder kept in
 * each view's tag and sets each row's text. It shows the selected icon only when the row's
 * position equals the value last given to setSelector. setSelector does not refresh the list, so
 * callers must notify the adapter themselves for the icons to change.
 */
package com.dalsaren.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;

import java.util.List;

public class OrderCancelAdapter extends BaseAdapter {
    private List<String> mData;
    private Context context;
    private LayoutInflater mInflater;
    public OrderCancelAdapter(Context con,List<String> mData){
        this.mData = mData;
        this.context = con;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mData.size();
    }
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    private int type = 0;
    /**
     * -1 matches no position, so nothing appears selected until setSelector is called.
     */
    private int clickItem = -1;
    public void setSelector(int item) {
        this.clickItem = item;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.view_order_cancel_item,null);
            holder.textView = (TextView) convertView.findViewById(R.id.recharge_tv);
            holder.image_view = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon, so a recycled row never carries over another position's
        // mark.
        if (position == clickItem) {
           //已选
            holder.image_view.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_s_1));
        } else {
           //未选
            holder.image_view.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_choose_normal));
        }
        final String str_item = (String) getItem(position);
        holder.textView.setText(str_item);
        return convertView;
    }
    public final class ViewHolder{
        public TextView textView;
        public ImageView image_view;
    }
}
