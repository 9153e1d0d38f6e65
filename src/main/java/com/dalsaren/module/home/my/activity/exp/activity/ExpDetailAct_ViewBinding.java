/*
 * Wires ExpDetailAct's views and the rule-row click. The one-argument constructor searches the
 * window's decor view; the two-argument one assigns each bound field and attaches a debouncing
 * listener that forwards to onClick. unbind clears the fields and the listener and may run only
 * once.
 */
package com.dalsaren.module.home.my.activity.exp.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.allen.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;

public class ExpDetailAct_ViewBinding implements Unbinder {
  private ExpDetailAct target;

  /**
   * Kept so unbind can detach the rule row's click listener.
   */
  private View view7f0903a7;

  public ExpDetailAct_ViewBinding(ExpDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpDetailAct_ViewBinding(final ExpDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view absent from the layout fails here rather than later as a
    // null field.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.exp_act_CollapsingToolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.exp_act_tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.exp_act_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolTitleTv = Utils.findRequiredViewAsType(source, R.id.exp_act_toolbar_title, "field 'toolTitleTv'", TextView.class);
    target.expSupTv = Utils.findRequiredViewAsType(source, R.id.exp_dtl_exp, "field 'expSupTv'", SuperTextView.class);
    // One view serves both as the ruleSupTv field and as the click target, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.exp_dtl_rule, "field 'ruleSupTv' and method 'onClick'");
    target.ruleSupTv = Utils.castView(view, R.id.exp_dtl_rule, "field 'ruleSupTv'", SuperTextView.class);
    view7f0903a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExpDetailAct target = this.target;
    // target is nulled on the first call, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.toolTitleTv = null;
    target.expSupTv = null;
    target.ruleSupTv = null;

    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
  }
}
