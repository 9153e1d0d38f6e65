/*
 * Binds OrderAct's title text, tab bar, list and refresh layout fields to their views and sends
 * back-button clicks to onClick. unbind clears those fields and the listener. The one-argument
 * constructor searches the activity window's decor view, so it must run after the content view is
 * set. Calling unbind a second time throws.
 */
package com.dalsaren.module.order.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderAct_ViewBinding implements Unbinder {
  private OrderAct target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View view2131296590;

  public OrderAct_ViewBinding(OrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAct_ViewBinding(final OrderAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.order_act_tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_act_rv, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.order_act_srl, "field 'srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the exception above.
    this.target = null;

    target.toptxt = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.srl = null;

    view2131296590.setOnClickListener(null);
    view2131296590 = null;
  }
}
