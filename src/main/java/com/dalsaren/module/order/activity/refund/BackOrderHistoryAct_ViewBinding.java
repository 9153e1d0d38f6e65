/*
 * Binds the title text and the RecyclerView of BackOrderHistoryAct and routes taps on the back
 * image to its OnClick. The back image is not stored on the activity; only its view is kept here,
 * so unbind can remove its listener. unbind clears the two fields and the listener, and a second
 * call throws IllegalStateException.
 */
package com.dalsaren.module.order.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BackOrderHistoryAct_ViewBinding implements Unbinder {
  private BackOrderHistoryAct target;

  private View topImgBackClickView;

  @UiThread
  public BackOrderHistoryAct_ViewBinding(BackOrderHistoryAct target) {
    // The decor view is used as the search root, so every id in the activity's layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackOrderHistoryAct_ViewBinding(final BackOrderHistoryAct target, View source) {
    this.target = target;

    View view;
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.back_order_list_act_rv, "field 'recyclerView'", RecyclerView.class);
    // The description names only the method, because no field receives this view; a missing id
    // still fails at bind time.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'OnClick'");
    topImgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackOrderHistoryAct target = this.target;
    // The target reference doubles as the bound flag, so a repeat unbind is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.recyclerView = null;

    // Removing the listener drops its captured reference to the activity.
    topImgBackClickView.setOnClickListener(null);
    topImgBackClickView = null;
  }
}
