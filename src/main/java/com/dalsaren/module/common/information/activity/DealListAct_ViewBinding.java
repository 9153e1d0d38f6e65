/*
 * Binds DealListAct's three view fields and its back button to views inside the given root, and
 * releases them in unbind. Each lookup is required, so a missing id fails when binding. The back
 * button's debouncing listener forwards clicks to target.onClick.
 */
package com.dalsaren.module.common.information.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealListAct_ViewBinding implements Unbinder {
  private DealListAct target;

  private View topImgBackView;

  public DealListAct_ViewBinding(DealListAct target) {
    // The decor view lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  public DealListAct_ViewBinding(final DealListAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.deal_list_act_rv, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.deal_list_act_srl, "field 'srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealListAct target = this.target;
    // The cleared target makes a second unbind throw; the fields and the listener are then nulled
    // so the activity's views are no longer held here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.recyclerView = null;
    target.srl = null;

    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
  }
}
