/*
 * Binds BusiScopeAct's annotated fields and its back-button click to views found under a root
 * view, and undoes both on unbind.
 */
package com.dalsaren.module.home.my.activity.businessscale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BusiScopeAct_ViewBinding implements Unbinder {
  private BusiScopeAct target;

  /**
   * Holds the back-button view so that unbind can detach its click listener.
   */
  private View view2131298656;

  public BusiScopeAct_ViewBinding(BusiScopeAct target) {
    // With no root given, the lookups search the activity window's decor view. Each required
    // lookup fails when its id is absent, so the content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public BusiScopeAct_ViewBinding(final BusiScopeAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.business_scope_tag, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.business_scope_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131298656 = view;
    // A debouncing listener forwards the click to onClick and drops taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusiScopeAct target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.tagFlowLayout = null;
    target.recyclerView = null;

    view2131298656.setOnClickListener(null);
    view2131298656 = null;
  }
}
