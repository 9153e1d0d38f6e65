/*
 * Binds CirclesMyTopicFrag's circlesRv to R.id.list_rv in the fragment's root view and clears it
 * on unbind. A missing view fails the lookup, and a second unbind throws IllegalStateException.
 */
package com.dalsaren.module.common.circles.activity.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class CirclesMyTopicFrag_ViewBinding implements Unbinder {
  private CirclesMyTopicFrag target;

  @UiThread
  public CirclesMyTopicFrag_ViewBinding(CirclesMyTopicFrag target, View source) {
    this.target = target;

    target.circlesRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'circlesRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CirclesMyTopicFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circlesRv = null;
  }
}
