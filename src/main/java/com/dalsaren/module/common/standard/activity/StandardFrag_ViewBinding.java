/*
 * Connects StandardFrag to its inflated view. It fills tabTv1, srl and recyclerView from source by
 * id and sends clicks on the standard_list_tab1 container to StandardFrag.onClick; unbind clears
 * those fields and the listener.
 */
package com.dalsaren.module.common.standard.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StandardFrag_ViewBinding implements Unbinder {
  private StandardFrag target;

  private View view7f0908f3;

  /**
   * Every lookup is required, so a layout missing one of these ids fails here instead of leaving a
   * null field.
   */
  public StandardFrag_ViewBinding(final StandardFrag target, View source) {
    this.target = target;

    View view;
    target.tabTv1 = Utils.findRequiredViewAsType(source, R.id.standard_list_tab1_tv, "field 'tabTv1'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.standard_list_srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.standard_list_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.standard_list_tab1, "method 'onClick'");
    view7f0908f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StandardFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTv1 = null;
    target.srl = null;
    target.recyclerView = null;

    // The listener is also taken off the view itself, so the view no longer calls into the
    // fragment.
    view7f0908f3.setOnClickListener(null);
    view7f0908f3 = null;
  }
}
