/*
 * Connects a CirclesDtlAct to its layout: the two-argument constructor looks up each required view
 * under the given root, stores it in the activity's fields, and routes five clickable views to the
 * activity's single onClick(View), which must tell them apart by view id. The one-argument form
 * searches the window's decor view, so the layout must already be in the window when it runs.
 * unbind() reverses this work once: it clears the activity fields and detaches the listeners,
 * using the click* fields it has kept since construction.
 */
package com.dalsaren.module.common.circles.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.valvodex.view.TopFloatScrollView;

public class CirclesDtlAct_ViewBinding implements Unbinder {
  private CirclesDtlAct target;

  /**
   * Each click* field keeps a view that received a listener so unbind() can detach it later;
   * top_img_back has no activity field, so clickTopBackView is the only reference to it held here.
   */
  private View clickTopRightView;

  private View clickAvatarView;

  private View clickInputCommentView;

  private View clickUpdateView;

  private View clickTopBackView;

  public CirclesDtlAct_ViewBinding(CirclesDtlAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclesDtlAct_ViewBinding(final CirclesDtlAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so a layout change that drops or retypes one of these ids fails
    // at construction instead of leaving a null field.
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    // For clickable fields the view is looked up once, then cast and wired, so the same instance
    // becomes the activity field, the click* reference and the listener's owner.
    view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
    target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
    clickTopRightView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, before its
    // reset runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.TopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout_4, "field 'TopLayout'", RelativeLayout.class);
    target.floatScrollView = Utils.findRequiredViewAsType(source, R.id.circles_dtl_topfloat, "field 'floatScrollView'", TopFloatScrollView.class);
    view = Utils.findRequiredView(source, R.id.circles_dtl_avatar, "field 'avatarImg' and method 'onClick'");
    target.avatarImg = Utils.castView(view, R.id.circles_dtl_avatar, "field 'avatarImg'", ImageView.class);
    clickAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagImg = Utils.findRequiredViewAsType(source, R.id.circles_dtl_tag_img, "field 'tagImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_name_tv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_date_tv, "field 'dateTv'", TextView.class);
    target.locTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_loc_tv, "field 'locTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_title_tv, "field 'titleTv'", TextView.class);
    target.contTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_cont_tv, "field 'contTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_label_tv, "field 'labelTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_reply_tv, "field 'replyTv'", TextView.class);
    target.cntTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_comment_cnt_tv, "field 'cntTv'", TextView.class);
    target.nineRv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_nine_rv, "field 'nineRv'", RecyclerView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_comment_rv, "field 'commentRv'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.circles_dtl_comment_nodata, "field 'noDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circles_dtl_comment_tv, "field 'inputCommentTv' and method 'onClick'");
    target.inputCommentTv = Utils.castView(view, R.id.circles_dtl_comment_tv, "field 'inputCommentTv'", TextView.class);
    clickInputCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circles_dtl_comment_update_tv, "field 'updateTv' and method 'onClick'");
    target.updateTv = Utils.castView(view, R.id.circles_dtl_comment_update_tv, "field 'updateTv'", TextView.class);
    clickUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // top_img_back is only wired for clicks; the activity gets no field for it and sees it only
    // through its id in onClick.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    clickTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclesDtlAct target = this.target;
    // Copying target to a local and nulling this.target first makes a second unbind() throw
    // instead of working on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.topRightImg = null;
    target.TopLayout = null;
    target.floatScrollView = null;
    target.avatarImg = null;
    target.tagImg = null;
    target.nameTv = null;
    target.dateTv = null;
    target.locTv = null;
    target.titleTv = null;
    target.contTv = null;
    target.labelTv = null;
    target.replyTv = null;
    target.cntTv = null;
    target.nineRv = null;
    target.commentRv = null;
    target.noDataTv = null;
    target.inputCommentTv = null;
    target.updateTv = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, so these views
    // no longer keep it reachable through them; the calls rely on the constructor having finished,
    // since every click* field is set there.
    clickTopRightView.setOnClickListener(null);
    clickTopRightView = null;
    clickAvatarView.setOnClickListener(null);
    clickAvatarView = null;
    clickInputCommentView.setOnClickListener(null);
    clickInputCommentView = null;
    clickUpdateView.setOnClickListener(null);
    clickUpdateView = null;
    clickTopBackView.setOnClickListener(null);
    clickTopBackView = null;
  }
}
