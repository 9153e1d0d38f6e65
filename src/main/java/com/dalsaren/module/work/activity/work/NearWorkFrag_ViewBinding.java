package com.dalsaren.module.work.activity.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Binds NearWorkFrag's list. The lookup throws if the id is missing or the view has another type.
 */
public class NearWorkFrag_ViewBinding implements Unbinder {
  private NearWorkFrag target;

  public NearWorkFrag_ViewBinding(NearWorkFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.near_work_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearWorkFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
