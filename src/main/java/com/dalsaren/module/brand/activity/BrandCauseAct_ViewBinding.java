/*
 * Connects BrandCauseAct's annotated fields and click handler to its layout views. The constructor
 * looks up each view, and for the update, call and back views it attaches a debouncing listener
 * that forwards to target.onClick while keeping the view in a field. unbind later clears both the
 * target's fields and those listeners, so it may run only once per binding.
 */
package com.dalsaren.module.brand.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandCauseAct_ViewBinding implements Unbinder {
  private BrandCauseAct target;

  private View view2131296566;

  private View view2131296562;

  private View view2131298656;

  public BrandCauseAct_ViewBinding(BrandCauseAct target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrandCauseAct_ViewBinding(final BrandCauseAct target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks the id or the view has another
    // type.
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.brand_state_item, "field 'stateLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.brand_cause_update_btn, "field 'updateTv' and method 'onClick'");
    target.updateTv = Utils.castView(view, R.id.brand_cause_update_btn, "field 'updateTv'", TextView.class);
    // Kept only so unbind can detach the listener later.
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_cause_call_btn, "field 'callTv' and method 'onClick'");
    target.callTv = Utils.castView(view, R.id.brand_cause_call_btn, "field 'callTv'", TextView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notpassTv = Utils.findRequiredViewAsType(source, R.id.brand_cause_notpass, "field 'notpassTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandCauseAct target = this.target;
    // A second unbind finds no target left and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.stateLayout = null;
    target.updateTv = null;
    target.callTv = null;
    target.notpassTv = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
  }
}
