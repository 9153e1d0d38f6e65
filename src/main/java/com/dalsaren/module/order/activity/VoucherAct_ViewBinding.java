/*
 * Connects VoucherAct's annotated fields to views found under a root view and routes clicks on six
 * ids to its onClick. Every required view is resolved in the constructor. The views that take
 * clicks are also kept here so that unbind can remove their listeners. unbind clears both the
 * activity's fields and these references, and it may run only once.
 */
package com.dalsaren.module.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class VoucherAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the bindings as cleared.
   */
  private VoucherAct target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener.
   */
  private View view2131298647;

  private View view2131298621;

  private View view2131298845;

  private View view2131298847;

  private View view2131298849;

  private View view2131298850;

  public VoucherAct_ViewBinding(VoucherAct target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public VoucherAct_ViewBinding(final VoucherAct target, View source) {
    this.target = target;

    View view;
    // A required lookup stops binding with an exception if the id is missing or the view has
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_subtitle, "field 'titleTv'", TextView.class);
    // titlebar is both the rightTv field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.titlebar, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.titlebar, "field 'rightTv'", TextView.class);
    view2131298647 = view;
    // A debounced listener drops a click that follows another too closely. All six listeners
    // forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.verification_viewpager, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.verify_ll, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.versionchecklib_version_dialog_cancel, "field 'img4'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.vertical, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.video_date, "field 'layout2'", LinearLayout.class);
    target.compEt = Utils.findRequiredViewAsType(source, R.id.user_login_view, "field 'compEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.user_login_wx, "field 'codeEt'", EditText.class);
    // Click-only ids get no field on the activity; only the local reference here keeps them.
    view = Utils.findRequiredView(source, R.id.textViewProvince, "method 'onClick'");
    view2131298621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionchecklib_version_dialog_commit, "method 'onClick'");
    view2131298845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_cb, "method 'onClick'");
    view2131298847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_item_ll, "method 'onClick'");
    view2131298849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_iv, "method 'onClick'");
    view2131298850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before the null check makes a second unbind throw rather than
    // clear twice.
    VoucherAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.compEt = null;
    target.codeEt = null;

    // Removing listeners drops the references from the views back to the activity.
    view2131298647.setOnClickListener(null);
    view2131298647 = null;
    view2131298621.setOnClickListener(null);
    view2131298621 = null;
    view2131298845.setOnClickListener(null);
    view2131298845 = null;
    view2131298847.setOnClickListener(null);
    view2131298847 = null;
    view2131298849.setOnClickListener(null);
    view2131298849 = null;
    view2131298850.setOnClickListener(null);
    view2131298850 = null;
  }
}
