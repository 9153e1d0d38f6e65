package com.dalsaren.module.home.my.activity.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Binds ServerListFrag's list. The lookup throws if the id is missing or the view has another type.
 */
public class ServerListFrag_ViewBinding implements Unbinder {
  private ServerListFrag target;

  public ServerListFrag_ViewBinding(ServerListFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServerListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
