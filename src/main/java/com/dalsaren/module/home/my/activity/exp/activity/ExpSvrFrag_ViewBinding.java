/*
 * Finds the three views ExpSvrFrag uses by id inside the given root and assigns them to its
 * fields; unbind clears them again. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain all three ids.
 */
package com.dalsaren.module.home.my.activity.exp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ExpSvrFrag_ViewBinding implements Unbinder {
  private ExpSvrFrag target;

  public ExpSvrFrag_ViewBinding(ExpSvrFrag target, View source) {
    this.target = target;

    target.contLayout = Utils.findRequiredViewAsType(source, R.id.exp_list_layout, "field 'contLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exp_list_rv, "field 'recyclerView'", RecyclerView.class);
    target.nodateTv = Utils.findRequiredViewAsType(source, R.id.exp_list_nodata, "field 'nodateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpSvrFrag target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contLayout = null;
    target.recyclerView = null;
    target.nodateTv = null;
  }
}
