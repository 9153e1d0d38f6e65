/*
 * A ButterKnife binder created by ButterKnife.bind for the action sheet. The constructor finds the
 * three rows by id, stores them in the dialog's fields, and gives each a debouncing click listener
 * that forwards to the dialog's onClick. It keeps its own references to the row views so that
 * unbind can detach the listeners and drop the dialog.
 */
package com.dalsaren.module.common.circles.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class CirclesDtlActionDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then serves as the marker that the bindings are gone.
   */
  private CirclesDtlActionDialog target;

  private View view7f0908b2;

  private View view7f0908b3;

  private View view7f0908b4;

  public CirclesDtlActionDialog_ViewBinding(CirclesDtlActionDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout lacks this id. The quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.share_dialog_layout_1, "field 'layout1' and method 'onClick'");
    target.layout1 = Utils.castView(view, R.id.share_dialog_layout_1, "field 'layout1'", LinearLayout.class);
    view7f0908b2 = view;
    // ButterKnife's debouncing listener suppresses back-to-back clicks, so a quick double tap
    // shares only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_dialog_layout_2, "field 'layout2' and method 'onClick'");
    target.layout2 = Utils.castView(view, R.id.share_dialog_layout_2, "field 'layout2'", LinearLayout.class);
    view7f0908b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_dialog_layout_3, "field 'layout3' and method 'onClick'");
    target.layout3 = Utils.castView(view, R.id.share_dialog_layout_3, "field 'layout3'", LinearLayout.class);
    view7f0908b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclesDtlActionDialog target = this.target;
    // A second call to unbind fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;

    // Removing the listeners stops the row views from keeping the dialog reachable after
    // unbinding.
    view7f0908b2.setOnClickListener(null);
    view7f0908b2 = null;
    view7f0908b3.setOnClickListener(null);
    view7f0908b3 = null;
    view7f0908b4.setOnClickListener(null);
    view7f0908b4 = null;
  }
}
