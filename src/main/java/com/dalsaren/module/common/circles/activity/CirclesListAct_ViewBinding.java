/*
 * Connects a CirclesListAct to its layout: the two-argument constructor finds the required views
 * under the given root and assigns them to the activity's fields, and routes clicks on
 * top_txt_right and top_img_back to the activity's onClick(View), which tells them apart by id.
 * unbind() may run once; it clears those fields and removes both listeners.
 */
package com.dalsaren.module.common.circles.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CirclesListAct_ViewBinding implements Unbinder {
  private CirclesListAct target;

  /**
   * Kept only so unbind() can detach the listeners; top_img_back has no activity field, so
   * clickTopBackView is the only reference to it held here.
   */
  private View clickTopRightTxtView;

  private View clickTopBackView;

  public CirclesListAct_ViewBinding(CirclesListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclesListAct_ViewBinding(final CirclesListAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // One lookup serves both the field and the click wiring; it throws if the id is missing or the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTxt' and method 'onClick'");
    target.topRightTxt = Utils.castView(view, R.id.top_txt_right, "field 'topRightTxt'", TextView.class);
    clickTopRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabRv = Utils.findRequiredViewAsType(source, R.id.circles_list_act_tab_rv, "field 'tabRv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.circles_list_act_srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.circles_list_act_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    clickTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclesListAct target = this.target;
    // Because target is cleared before the fields, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.topRightTxt = null;
    target.tabRv = null;
    target.srl = null;
    target.recyclerView = null;

    clickTopRightTxtView.setOnClickListener(null);
    clickTopRightTxtView = null;
    clickTopBackView.setOnClickListener(null);
    clickTopBackView = null;
  }
}
