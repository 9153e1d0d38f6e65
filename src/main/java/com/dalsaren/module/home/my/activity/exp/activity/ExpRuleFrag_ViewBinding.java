/*
 * Binds ExpRuleFrag's three text views and attaches a debouncing click listener on the back image
 * that forwards to onClick. The back image has no field and is kept in view7f090960 only so unbind
 * can detach its listener. unbind clears the three fields and the listener, and a second call
 * throws IllegalStateException because target is nulled on the first.
 */
package com.dalsaren.module.home.my.activity.exp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ExpRuleFrag_ViewBinding implements Unbinder {
  private ExpRuleFrag target;

  private View view7f090960;

  public ExpRuleFrag_ViewBinding(final ExpRuleFrag target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    target.getCntTv = Utils.findRequiredViewAsType(source, R.id.exp_rule_get, "field 'getCntTv'", TextView.class);
    target.useCntTv = Utils.findRequiredViewAsType(source, R.id.exp_rule_use, "field 'useCntTv'", TextView.class);
    // The back image is required, so a layout without top_img_back fails here at bind time.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExpRuleFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.getCntTv = null;
    target.useCntTv = null;

    view7f090960.setOnClickListener(null);
    view7f090960 = null;
  }
}
