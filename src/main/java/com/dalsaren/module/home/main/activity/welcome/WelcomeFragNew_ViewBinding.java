/*
 * Binds the welcome image and skip button into WelcomeFragNew's fields and sends clicks on both to
 * its onClick; unbind undoes all of it.
 */
package com.dalsaren.module.home.main.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class WelcomeFragNew_ViewBinding implements Unbinder {
  private WelcomeFragNew target;

  private View imgClickView;
  private View btnClickView;

  public WelcomeFragNew_ViewBinding(final WelcomeFragNew target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this view; the string names the field and method for
    // that message.
    view = Utils.findRequiredView(source, R.id.welcome_img, "field 'welImg' and method 'onClick'");
    target.welImg = Utils.castView(view, R.id.welcome_img, "field 'welImg'", ImageView.class);
    imgClickView = view;
    // Butter Knife's debouncing listener guards against rapid repeat clicks, on top of the
    // LimitFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_btn_skip, "field 'welBtn' and method 'onClick'");
    target.welBtn = Utils.castView(view, R.id.welcome_btn_skip, "field 'welBtn'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragNew target = this.target;
    // A second unbind throws, so it must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welImg = null;
    target.welBtn = null;

    // Clearing the listeners stops the views from keeping the fragment reachable.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
