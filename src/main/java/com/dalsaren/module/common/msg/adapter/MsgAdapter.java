/*
 * Binds each message record into a home_msg_item row of a BaseQuickAdapter list, showing its
 * creation time and content, and a red circle badge only while the message is unread.
 */
package com.dalsaren.module.common.msg.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeView;

import com.dalsaren.R;
import com.dalsaren.module.common.msg.bean.MsgEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {
    private Context context ;
    public MsgAdapter(Context context, List<MsgEntity> data) {
        super(R.layout.home_msg_item, data);
        this.context = context ;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity entity) {
        // A null entry returns before any view is touched, so the row keeps whatever text and
        // badge it showed from its previous binding.
        if(entity == null){
            return ;
        }
        TextView textView = helper.getView(R.id.home_msg_item_tv);
        TextView dateTv = helper.getView(R.id.home_msg_item_time);
        BGABadgeView bgaBadgeView = helper.getView(R.id.home_msg_item_dot) ;//未读消息红点
        dateTv.setText(entity.getCreateTime());
        textView.setText(entity.getContent());
        // Both branches set the badge, because rows are recycled and a read message must clear a
        // dot left by an unread one bound to the same row.
        if(entity.isRead()){
            bgaBadgeView.hiddenBadge() ;
        }else{
            bgaBadgeView.showCirclePointBadge() ;
        }
    }
}
