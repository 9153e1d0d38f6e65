/*
 * Assigns ExpListFrag's three views from the inflated layout and clears them again on unbind. Each
 * view is required, so a missing id fails at bind time. Because target is nulled on the first
 * unbind, a second call throws IllegalStateException.
 */
package com.dalsaren.module.home.my.activity.exp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ExpListFrag_ViewBinding implements Unbinder {
  private ExpListFrag target;

  public ExpListFrag_ViewBinding(ExpListFrag target, View source) {
    this.target = target;

    target.contLayout = Utils.findRequiredViewAsType(source, R.id.exp_list_layout, "field 'contLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exp_list_rv, "field 'recyclerView'", RecyclerView.class);
    target.nodateTv = Utils.findRequiredViewAsType(source, R.id.exp_list_nodata, "field 'nodateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contLayout = null;
    target.recyclerView = null;
    target.nodateTv = null;
  }
}
