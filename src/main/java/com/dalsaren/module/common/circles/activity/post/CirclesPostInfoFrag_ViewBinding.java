/*
 * Wires the details fragment's fields to the views in its layout and routes clicks on the back and
 * publish views to its onClick. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.dalsaren.module.common.circles.activity.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class CirclesPostInfoFrag_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, which uses it to detect a repeated call.
   */
  private CirclesPostInfoFrag target;

  private View topRightTxtView;

  private View topImgBackView;

  public CirclesPostInfoFrag_ViewBinding(final CirclesPostInfoFrag target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // A single lookup serves both the topRightTxt field and the click handler.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTxt' and method 'onClick'");
    target.topRightTxt = Utils.castView(view, R.id.top_txt_right, "field 'topRightTxt'", TextView.class);
    topRightTxtView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before onClick's own
    // LimitFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.circles_post_info_title_et, "field 'titleTv'", EditText.class);
    target.contTv = Utils.findRequiredViewAsType(source, R.id.circles_post_info_cont_et, "field 'contTv'", EditText.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.circles_post_info_img_rv, "field 'imgRv'", RecyclerView.class);
    target.topicTv = Utils.findRequiredViewAsType(source, R.id.circles_post_info_topic, "field 'topicTv'", TextView.class);
    // The back view is bound only for clicks, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CirclesPostInfoFrag target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.topRightTxt = null;
    target.titleTv = null;
    target.contTv = null;
    target.imgRv = null;
    target.topicTv = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    topRightTxtView.setOnClickListener(null);
    topRightTxtView = null;
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
  }
}
