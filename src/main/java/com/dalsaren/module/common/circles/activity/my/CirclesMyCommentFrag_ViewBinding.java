/*
 * Binds CirclesMyCommentFrag's commmentRv to R.id.list_rv in the fragment's root view and clears
 * it on unbind. The lookup fails if the view is missing, and a second unbind throws.
 */
package com.dalsaren.module.common.circles.activity.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class CirclesMyCommentFrag_ViewBinding implements Unbinder {
  private CirclesMyCommentFrag target;

  @UiThread
  public CirclesMyCommentFrag_ViewBinding(CirclesMyCommentFrag target, View source) {
    this.target = target;

    target.commmentRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'commmentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CirclesMyCommentFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commmentRv = null;
  }
}
