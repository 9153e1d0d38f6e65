/*
 * Renders one row per refund history entry. convert fills the avatar, the name and time line, and
 * the description. It formats the paid and refunded amounts to two decimals and shows attached
 * images in a tag flow that opens a gallery when tapped. Every text line is filled first, and the
 * closing switch on the entry's type then decides which of the five lines stay visible. Because
 * rows are recycled by the base adapter, each visibility must be set again on every bind.
 */
package com.dalsaren.module.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.common.other.activity.PhotoGalleryAct;
import com.dalsaren.module.order.bean.refund.RefundApplyHistoryEntity;
import com.dalsaren.netapi.URLConstant;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BackOrderHistoryAdapter extends BaseQuickAdapter<RefundApplyHistoryEntity, BaseViewHolder> {

    /**
     * This is an Activity rather than a plain Context because the tag click starts the gallery
     * from it and Glide ties image loads to its lifecycle.
     */
    private Activity context;

    public BackOrderHistoryAdapter(Activity context, List<RefundApplyHistoryEntity> data) {
        // Each row inflates back_order_history_item, and data is the list the base adapter
        // displays.
        super(R.layout.back_order_history_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RefundApplyHistoryEntity item) {
        ImageView iconIv = (ImageView) helper.getView(R.id.back_order_his_item_icon);
        TextView tv1 = (TextView) helper.getView(R.id.back_order_his_item_tv_1);
        TextView tv2 = (TextView) helper.getView(R.id.back_order_his_item_tv_2);
        TextView tv3 = (TextView) helper.getView(R.id.back_order_his_item_tv_3);
        TextView tv4 = (TextView) helper.getView(R.id.back_order_his_item_tv_4);
        TextView tv5 = (TextView) helper.getView(R.id.back_order_his_item_tv_5);
        SuperTextView infoView = (SuperTextView) helper.getView(R.id.back_order_his_item_info);
        TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.back_order_his_item_tag);

        // The nickname and creation time are joined with ", " on the top line, and the description
        // goes below.
        infoView.setLeftTopString(item.getNickname() + ", " + item.getCreateTime());
        infoView.setLeftBottomString(item.getDesc());

        // Both amounts are rounded to two decimal places by AbMathUtil before being inserted into
        // the placeholders of the string resources.
        tv1.setText(String.format(context.getString(R.string.back_order_his_paied), AbMathUtil.roundToString(item.getPayAmount(), 2)));
        tv2.setText(String.format(context.getString(R.string.back_order_his_sup), AbMathUtil.roundToString(item.getRefundAmount(), 2)));
        tv3.setText(String.format(context.getString(R.string.back_order_his_reason), item.getReason()));
        tv4.setText(String.format(context.getString(R.string.back_order_his_desc), item.getRemark()));
        tv5.setText(String.format(context.getString(R.string.back_order_his_refuse), item.getReason()));
        // The avatar path is converted to a thumbnail URL and drawn with the circular head
        // options.
        Glide.with(context).load(URLConstant.getPicThumbUrl(item.getAvatar())).apply(GlideUtils.HeadCircleOpt()).into(iconIv);


        // With no images the whole tag area is hidden. Since rows are recycled, the other branch
        // must make it visible again and install an adapter built for this item.
        if (item.getImages() == null || item.getImages().isEmpty()) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // A new TagAdapter is built on each bind so the tags follow this item's images; each
            // tag inflates its own ImageView and loads that path's thumbnail.
            tagFlowLayout.setAdapter(new TagAdapter<String>(item.getImages()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.imageview, parent, false);
                    Glide.with(context).load(URLConstant.getPicThumbUrl(s)).apply(GlideUtils.NormalOpt()).into(imageView);
                    return imageView;
                }
            });
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    Intent intent = new Intent(context, PhotoGalleryAct.class);
                    // getImages must return an ArrayList at runtime for this cast to succeed. The
                    // gallery receives the full list plus the tapped position.
                    intent.putStringArrayListExtra("intent_content2", (ArrayList<String>) item.getImages());
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    return false;
                }
            });
        }

        // The type decides which lines show. Types 1, 2 and 10 show the first four lines; 4, 5 and
        // 7 show only the two amounts; 3 and 8 show only the fifth line; 6 and 9 hide all five.
        // Any other type matches no case and leaves the lines as a recycled row last had them.
        switch (item.getType()) {
            case 1:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.GONE);
                break;
            case 2:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.GONE);
                break;
            case 3:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                break;
            case 5:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                break;
            case 6:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                break;
            case 7:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                break;
            case 8:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.VISIBLE);
                break;
            case 9:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                break;
            case 10:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.GONE);
                break;
        }
    }
}
