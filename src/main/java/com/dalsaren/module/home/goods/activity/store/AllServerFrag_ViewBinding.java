/*
 * Connects AllServerFrag to its inflated views. The constructor looks up contLayout, recyclerView
 * and nodateTv by id in source, failing if any is missing or of the wrong type. unbind sets them
 * back to null and clears its target, so a second call throws IllegalStateException. No click
 * listeners are wired here.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class AllServerFrag_ViewBinding implements Unbinder {
  private AllServerFrag target;

  public AllServerFrag_ViewBinding(AllServerFrag target, View source) {
    this.target = target;

    target.contLayout = Utils.findRequiredViewAsType(source, R.id.house_detail_all_server_layout, "field 'contLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.house_detail_all_server_rv, "field 'recyclerView'", RecyclerView.class);
    target.nodateTv = Utils.findRequiredViewAsType(source, R.id.house_detail_all_server_nodata, "field 'nodateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AllServerFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contLayout = null;
    target.recyclerView = null;
    target.nodateTv = null;
  }
}
