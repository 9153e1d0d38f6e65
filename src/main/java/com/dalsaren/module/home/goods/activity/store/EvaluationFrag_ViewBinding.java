/*
 * Binds the two annotated views of EvaluationFrag from the inflated root view and clears them
 * again on unbind.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class EvaluationFrag_ViewBinding implements Unbinder {
  private EvaluationFrag target;

  /**
   * Each lookup throws if its id is missing or the view has another type.
   */
  public EvaluationFrag_ViewBinding(EvaluationFrag target, View source) {
    this.target = target;

    target.nodateTv = Utils.findRequiredViewAsType(source, R.id.house_detail_star_nodata, "field 'nodateTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.house_detail_star_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationFrag target = this.target;
    // Clears target before the fields, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodateTv = null;
    target.recyclerView = null;
  }
}
