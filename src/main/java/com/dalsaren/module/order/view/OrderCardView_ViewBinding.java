/*
 * Binds the six views an OrderCardView uses: each id is looked up in the source view, cast to its
 * expected type and written to the target's field. unbind clears those fields and may run only
 * once per binding.
 */
package com.dalsaren.module.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class OrderCardView_ViewBinding implements Unbinder {
  private OrderCardView target;

  public OrderCardView_ViewBinding(OrderCardView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the given description when an id is missing or the view
    // has the wrong type, so a layout lacking any of these ids fails at construction.
    target.orderItemBodyImg = Utils.findRequiredViewAsType(source, R.id.order_item_body_img, "field 'orderItemBodyImg'", ImageView.class);
    target.orderItemMoney = Utils.findRequiredViewAsType(source, R.id.order_item_money, "field 'orderItemMoney'", TextView.class);
    target.orderItemNum = Utils.findRequiredViewAsType(source, R.id.order_item_num, "field 'orderItemNum'", TextView.class);
    target.orderItemPayType = Utils.findRequiredViewAsType(source, R.id.order_item_pay_type, "field 'orderItemPayType'", TextView.class);
    target.orderItemServer = Utils.findRequiredViewAsType(source, R.id.order_item_server, "field 'orderItemServer'", TextView.class);
    target.orderItemDetail = Utils.findRequiredViewAsType(source, R.id.order_item_detail, "field 'orderItemDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCardView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were set, so unbinding only needs to drop the field references.
    target.orderItemBodyImg = null;
    target.orderItemMoney = null;
    target.orderItemNum = null;
    target.orderItemPayType = null;
    target.orderItemServer = null;
    target.orderItemDetail = null;
  }
}
