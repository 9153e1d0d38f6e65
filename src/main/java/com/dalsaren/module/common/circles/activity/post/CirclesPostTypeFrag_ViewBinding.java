/*
 * Wires the topic fragment's title and list fields to its layout views and routes back clicks to
 * its onClick. unbind clears the fields and the listener and throws if called a second time.
 */
package com.dalsaren.module.common.circles.activity.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class CirclesPostTypeFrag_ViewBinding implements Unbinder {
  private CirclesPostTypeFrag target;

  private View topImgBackView;

  public CirclesPostTypeFrag_ViewBinding(final CirclesPostTypeFrag target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.circles_type_act_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackView = view;
    // The debouncing listener filters rapid repeat taps before the fragment's own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CirclesPostTypeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.recyclerView = null;

    // Detaching the listener stops the view from keeping the cleared fragment reachable.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
  }
}
