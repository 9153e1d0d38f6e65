/*
 * Finds the two text views and the back image on source, fills the activity's fields, and sends
 * back clicks through a debouncing listener to onClick; unbind clears both fields and the back
 * image's listener.
 */
package com.dalsaren.module.work.activity.work;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Binds WorkMapAct's title and address text and routes the back button to onClick. unbind may run
 * only once.
 */
public class WorkMapAct_ViewBinding implements Unbinder {
  private WorkMapAct target;

  private View viewTopImgBack;

  public WorkMapAct_ViewBinding(WorkMapAct target) {
    // Uses the window's decor view, so the content view must be set first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public WorkMapAct_ViewBinding(final WorkMapAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.work_map_addr_tv, "field 'addrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    viewTopImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkMapAct target = this.target;
    // Stops a second call here, before it would fail on the nulled viewTopImgBack.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.addrTv = null;
    viewTopImgBack.setOnClickListener(null);
    viewTopImgBack = null;
  }
}
