/*
 * Assigns InviteCntFrag's title and two count text views from the given root by id and routes taps
 * on top_img_back to its onClick through a debouncing listener. unbind, allowed once, clears those
 * fields and detaches that listener.
 */
package com.dalsaren.module.home.my.activity.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class InviteCntFrag_ViewBinding implements Unbinder {
  private InviteCntFrag target;

  private View view7f090960;

  public InviteCntFrag_ViewBinding(final InviteCntFrag target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    target.cntTv = Utils.findRequiredViewAsType(source, R.id.invite_act_cnt_tv, "field 'cntTv'", TextView.class);
    target.expTv = Utils.findRequiredViewAsType(source, R.id.invite_act_exp_tv, "field 'expTv'", TextView.class);
    // top_img_back only gets a listener; the fragment has no field for it, so the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteCntFrag target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.cntTv = null;
    target.expTv = null;

    // Clearing the listener drops the reference the anonymous listener holds to the fragment.
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
  }
}
