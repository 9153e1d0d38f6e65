/*
 * Connects InviteAct to its layout: finds the title text, right-hand text and invite image by id
 * and routes clicks on five views to InviteAct.onClick through DebouncingOnClickListener wrappers.
 * Each clicked view is kept in its own field so unbind can detach its listener after clearing the
 * activity's view fields. A required view missing from the layout makes the constructor throw.
 */
package com.dalsaren.module.home.my.activity.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class InviteAct_ViewBinding implements Unbinder {
  private InviteAct target;

  private View view7f090537;

  private View view7f09097a;

  private View view7f090960;

  private View view7f090535;

  private View view7f090536;

  public InviteAct_ViewBinding(InviteAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InviteAct_ViewBinding(final InviteAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // invite_img is both a bound field and a click source, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.invite_img, "field 'inviteImg' and method 'onClick'");
    target.inviteImg = Utils.castView(view, R.id.invite_img, "field 'inviteImg'", ImageView.class);
    view7f090537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTv' and method 'onClick'");
    target.topRightTv = Utils.castView(view, R.id.top_txt_right, "field 'topRightTv'", TextView.class);
    view7f09097a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // top_img_back, invite_act_rule_tv and invite_act_tv only get listeners; InviteAct has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_act_rule_tv, "method 'onClick'");
    view7f090535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_act_tv, "method 'onClick'");
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteAct target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.inviteImg = null;
    target.topRightTv = null;

    // Removing the listeners drops the anonymous classes that still reference the old activity.
    view7f090537.setOnClickListener(null);
    view7f090537 = null;
    view7f09097a.setOnClickListener(null);
    view7f09097a = null;
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
  }
}
