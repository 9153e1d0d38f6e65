/*
 * Wires CommitOrderAct's view fields to views in a layout and routes clicks on four views to the
 * activity's single onClick method, then undoes all of it in unbind. The one-argument constructor
 * uses the activity window's decor view as the search root, while the two-argument one searches
 * any given root. Every lookup is required, so the activity's content view must already be set
 * before construction. Each click-bound view is also kept in a field of its own, so that unbind
 * can detach its listener later. unbind may run only once.
 */
package com.dalsaren.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.dalsaren.module.order.view.AmountView;

public class CommitOrderAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CommitOrderAct target;

  /**
   * Held only so unbind can clear the back button's click listener. The next three view fields do
   * the same for the address row, the OK button and the voucher row.
   */
  private View view2131296590;

  private View view2131296474;

  private View view2131297420;

  private View view2131297142;

  public CommitOrderAct_ViewBinding(CommitOrderAct target) {
    // Searches the whole window, so views from the activity's content view are found.
    this(target, target.getWindow().getDecorView());
  }

  public CommitOrderAct_ViewBinding(final CommitOrderAct target, View source) {
    this.target = target;

    View view;
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.order_act_blue, "field 'layout_title'", RelativeLayout.class);
    target.top_txt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'top_txt'", TextView.class);
    // The back button is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.top_img_back, "field 'backImg'", ImageView.class);
    view2131296590 = view;
    // The listener passes the clicked view to onClick, and the activity tells the four click
    // sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addrPickLayout = Utils.findRequiredViewAsType(source, R.id.addr_pick_layout, "field 'addrPickLayout'", LinearLayout.class);
    target.skuDesc = Utils.findRequiredViewAsType(source, R.id.tv_skuDesc, "field 'skuDesc'", TextView.class);
    target.freightTypeName = Utils.findRequiredViewAsType(source, R.id.freightTypeName, "field 'freightTypeName'", TextView.class);
    target.serverItemLayout = Utils.findRequiredViewAsType(source, R.id.server_detail_item, "field 'serverItemLayout'", LinearLayout.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'orderLayout'", LinearLayout.class);
    target.tv_storeName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tv_storeName'", TextView.class);
    target.pickAddress = Utils.findRequiredViewAsType(source, R.id.customerPickupAddress, "field 'pickAddress'", TextView.class);
    // The address row is handled like the back button: it is looked up once, cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.addr_layout, "field 'addr_layout' and method 'onClick'");
    target.addr_layout = Utils.castView(view, R.id.addr_layout, "field 'addr_layout'", RelativeLayout.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tv_addr_name'", TextView.class);
    target.curMoneyLayout = Utils.findRequiredViewAsType(source, R.id.cur_money_layout, "field 'curMoneyLayout'", LinearLayout.class);
    target.curMoneyTv = Utils.findRequiredViewAsType(source, R.id.cur_money_tv, "field 'curMoneyTv'", TextView.class);
    target.showPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'showPriceTv'", TextView.class);
    target.curExpLayout = Utils.findRequiredViewAsType(source, R.id.cur_exp_layout, "field 'curExpLayout'", LinearLayout.class);
    target.expTv = Utils.findRequiredViewAsType(source, R.id.exp_tv, "field 'expTv'", TextView.class);
    target.layout_guige = Utils.findRequiredViewAsType(source, R.id.layout_guige, "field 'layout_guige'", LinearLayout.class);
    target.voncherTv = Utils.findRequiredViewAsType(source, R.id.commit_order_voncher_tv, "field 'voncherTv'", TextView.class);
    // The OK button and the voucher row have no activity field and are bound only for clicks, so
    // this binding reaches them only through its stored view fields.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_order_voncher_layout, "method 'onClick'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommitOrderAct target = this.target;
    // A second call finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.layout_title = null;
    target.top_txt = null;
    target.backImg = null;
    target.addrPickLayout = null;
    target.skuDesc = null;
    target.freightTypeName = null;
    target.serverItemLayout = null;
    target.amountView = null;
    target.orderLayout = null;
    target.tv_storeName = null;
    target.pickAddress = null;
    target.addr_layout = null;
    target.tv_addr_name = null;
    target.curMoneyLayout = null;
    target.curMoneyTv = null;
    target.showPriceTv = null;
    target.curExpLayout = null;
    target.expTv = null;
    target.layout_guige = null;
    target.voncherTv = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from the
    // views they were set on.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
