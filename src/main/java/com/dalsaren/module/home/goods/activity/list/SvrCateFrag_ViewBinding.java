/*
 * Connects SvrCateFrag to its inflated views. The constructor looks up titleTv, lRv and rRv by id
 * in source, failing if any is missing or of the wrong type, and routes clicks on the back image
 * to target.onClick through a debouncing listener. unbind clears those fields and the listener,
 * and a second unbind throws IllegalStateException.
 */
package com.dalsaren.module.home.goods.activity.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class SvrCateFrag_ViewBinding implements Unbinder {
  private SvrCateFrag target;

  private View view7f090960;

  public SvrCateFrag_ViewBinding(final SvrCateFrag target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'titleTv'", TextView.class);
    target.lRv = Utils.findRequiredViewAsType(source, R.id.home_frag_server_l_rv, "field 'lRv'", RecyclerView.class);
    target.rRv = Utils.findRequiredViewAsType(source, R.id.home_frag_server_r_rv, "field 'rRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    // Kept so unbind can detach the click listener from the back image.
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SvrCateFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.lRv = null;
    target.rRv = null;

    view7f090960.setOnClickListener(null);
    view7f090960 = null;
  }
}
