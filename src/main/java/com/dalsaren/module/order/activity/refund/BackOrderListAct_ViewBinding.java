/*
 * Binds BackOrderListAct's title, tab bar, RecyclerView and refresh layout by id and routes taps
 * on the back image to its onClick. Each lookup throws if the id is missing, so the layout must
 * contain all of them. The back image's view is kept only here, so unbind can remove its listener
 * after clearing the four fields. unbind clears the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.dalsaren.module.order.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BackOrderListAct_ViewBinding implements Unbinder {
  private BackOrderListAct target;

  private View topImgBackClickView;

  @UiThread
  public BackOrderListAct_ViewBinding(BackOrderListAct target) {
    // The decor view as root covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackOrderListAct_ViewBinding(final BackOrderListAct target, View source) {
    this.target = target;

    View view;
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.back_order_list_act_tab, "field 'tab'", CommonTabLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.back_order_list_act_rv, "field 'recycleView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.back_order_list_act_srl, "field 'srl'", SmartRefreshLayout.class);
    // No field receives this view; it is looked up only to attach the debouncing listener, which
    // ignores a tap that comes too soon after the last one.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackOrderListAct target = this.target;
    // The target reference doubles as the bound flag, so a repeat unbind is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.tab = null;
    target.recycleView = null;
    target.srl = null;

    // Removing the listener breaks the view's reference to the activity captured in the listener.
    topImgBackClickView.setOnClickListener(null);
    topImgBackClickView = null;
  }
}
