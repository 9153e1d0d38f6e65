/*
 * Renders each ShipAddressEntity as a row showing receiver and phone, the full address and a
 * default badge, and its button opens AddrEditAct for that address. The list passed in is the
 * caller's own, so AddrListAct's in-place updates appear here after it notifies the adapter.
 */
package com.dalsaren.module.home.my.activity.addr;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.List;

public class AddrListAdapter extends BaseQuickAdapter<ShipAddressEntity, BaseViewHolder> {
    /**
     * Must be a BaseActivity, because the row button casts it to start the edit screen for a
     * result.
     */
    private Context context;

    public AddrListAdapter(Context context, List<ShipAddressEntity> data) {
        super(R.layout.addr_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipAddressEntity item) {
        // A null item returns before any view in the row is touched.
        if (item == null) {
            return;
        }
        TextView nameTv = helper.getView(R.id.addr_list_item_name_tv);
        TextView addrTv = helper.getView(R.id.addr_list_item_addr_tv);
        RelativeLayout layoutBtn = helper.getView(R.id.addr_list_item_layout_btn);
        TextView defaultTv = helper.getView(R.id.addr_list_item_default_tv);
        // A new listener is attached on every bind and captures this item, so a recycled row opens
        // the address it now shows; request code 0 makes AddrListAct reload afterwards.
        layoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LimitFastClick.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, AddrEditAct.class);
                intent.putExtra("intent_content", item);
                ((BaseActivity) context).startActivityForResult(intent, 0);
            }
        });
        defaultTv.setVisibility(item.isMajor() ? View.VISIBLE : View.GONE);

        // The addr_name_tel format string gets the receiver first and the phone second.
        nameTv.setText(String.format(context.getResources().getString(R.string.addr_name_tel), item.getReceiver(), item.getTel()));

        // Province and city are appended as they are, while an empty area becomes blank, e.g. "P C
        // D" with two spaces when the area is empty.
        addrTv.setText(new StringBuilder()
                .append(item.getProvinceName()).append(" ")
                .append(item.getCityName()).append(" ")
                .append(TextUtils.isEmpty(item.getAreaName()) ? "" : item.getAreaName()).append(" ")
                .append(item.getAddress())
                .toString());
    }
}
