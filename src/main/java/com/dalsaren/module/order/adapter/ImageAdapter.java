/*
 * Supplies a BaseAdapter over ImageBean items. getView reuses row views through a ViewHolder kept
 * in each view's tag. It then shows either a bundled add image or the item's thumbnail. Every bind
 * hides the close icon and enables the image, so these rows offer no removal.
 */
package com.dalsaren.module.order.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaren.R;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ImageBean> mlists;
    private Activity activity;

    public ImageAdapter(Activity activity, List<ImageBean> lists, boolean isEdit) {
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.mlists = lists;
    }

    public int getCount() {
        return this.mlists.size();
    }

    public Object getItem(int position) {
        return this.mlists.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String path;
        // A new row is inflated only when no recycled view is offered; otherwise the holder in the
        // view's tag saves the three findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.mInflater.inflate(R.layout.order_img_dtl_img_item, null);
            holder.car_img = ((ImageView) convertView.findViewById(R.id.car_img));
            holder.img_close = ((ImageView) convertView.findViewById(R.id.img_close));
            holder.grew_layout = ((RelativeLayout) convertView.findViewById(R.id.grew_layout));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        path = ((ImageBean) getItem(position)).getLocalMedia().getPath();
        // The path "add" marks the add-new entry and shows a bundled drawable. A null path throws
        // here. An empty path loads nothing and leaves the recycled image in place.
        if (path.equals("add")) {
            holder.car_img.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.add_new_image));

        } else if (!TextUtils.isEmpty(path)) {
            // Any other non-empty path is converted to a thumbnail URL before Glide loads it.
            path = URLConstant.getPicThumbUrl(path);
            Glide.with(activity).load(path).into(holder.car_img);
        }
        // These are reset on every bind, so a recycled row never keeps a visible close icon, a
        // disabled image or another background.
        holder.img_close.setVisibility(View.GONE);
        holder.car_img.setEnabled(true);
        holder.grew_layout.setBackgroundResource(R.color.white);

        return convertView;
    }

    public static class ViewHolder {
        public ImageView car_img;
        public ImageView img_close;
        public RelativeLayout grew_layout;
    }
}
