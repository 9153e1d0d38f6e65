/*
 * Connects StandardAct to its layout. The constructor finds the title text view and the two top
 * buttons by id, stores the title in titleTv, and routes clicks on both buttons to
 * StandardAct.onClick; unbind undoes all of this.
 */
package com.dalsaren.module.common.standard.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class StandardAct_ViewBinding implements Unbinder {
  private StandardAct target;

  private View view7f090960;

  private View view7f090962;

  public StandardAct_ViewBinding(StandardAct target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StandardAct_ViewBinding(final StandardAct target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img_right, "method 'onClick'");
    view7f090962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StandardAct target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f090962.setOnClickListener(null);
    view7f090962 = null;
  }
}
