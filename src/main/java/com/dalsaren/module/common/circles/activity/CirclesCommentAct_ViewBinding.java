/*
 * Binds the reply screen's views and click handlers to CirclesCommentAct, and clears them again.
 * Construction looks up each required view by id and stores it in the activity's fields. It wires
 * the back and save views to the activity's onClick through debouncing listeners. unbind reverses
 * this and can run only once.
 */
package com.dalsaren.module.common.circles.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class CirclesCommentAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private CirclesCommentAct target;

  private View viewTopImgBack;

  private View viewTopTxtRight;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public CirclesCommentAct_ViewBinding(CirclesCommentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from the layout; the message names the field
   * or method that needed it.
   */
  public CirclesCommentAct_ViewBinding(final CirclesCommentAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // The save view is both stored in a field and wired to onClick, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTxt' and method 'onClick'");
    target.topRightTxt = Utils.castView(view, R.id.top_txt_right, "field 'topRightTxt'", TextView.class);
    viewTopTxtRight = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.circles_comment_edit, "field 'commentEt'", TextInputEditText.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.circles_comment_rv, "field 'imgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    viewTopImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the activity's view fields and detaches both listeners, so the views no longer call back
   * into the activity.
   */
  @Override
  public void unbind() {
    CirclesCommentAct target = this.target;
    // A second unbind throws, since the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.topRightTxt = null;
    target.commentEt = null;
    target.imgRv = null;

    viewTopTxtRight.setOnClickListener(null);
    viewTopTxtRight = null;
    viewTopImgBack.setOnClickListener(null);
    viewTopImgBack = null;
  }
}
