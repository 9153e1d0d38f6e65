/*
 * Connects CourseVideoDtlAct's annotated fields to views in its layout, including the player, and
 * routes clicks on the two top-bar images to its onClick. The constructor looks up each view by id
 * and casts it to the declared field type. unbind reverses this by nulling the fields and removing
 * both listeners, and it may run only once.
 */
package com.dalsaren.module.common.expert.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class CourseVideoDtlAct_ViewBinding implements Unbinder {
  private CourseVideoDtlAct target;

  private View topRightView;

  private View topBackView;

  /**
   * Searches the activity's whole decor view.
   */
  public CourseVideoDtlAct_ViewBinding(CourseVideoDtlAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseVideoDtlAct_ViewBinding(final CourseVideoDtlAct target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    View view;
    // The top-right and back views serve both as fields and as click sources, so each is found
    // once, cast for its field, and kept so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
    // castView throws if the view is not an ImageView.
    target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
    topRightView = view;
    // Both listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topLeftImg' and method 'onClick'");
    target.topLeftImg = Utils.castView(view, R.id.top_img_back, "field 'topLeftImg'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_title, "field 'titleTv'", TextView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.course_dtl_icon, "field 'iconImg'", CircularImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_name_tv, "field 'nameTv'", TextView.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_times_tv, "field 'timesTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_date_tv, "field 'dateTv'", TextView.class);
    target.evaluateTag = Utils.findRequiredViewAsType(source, R.id.course_dtl_tag, "field 'evaluateTag'", TagContainerLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.course_dtl_desc_tv, "field 'descTv'", TextView.class);
    // Binding fails unless the layout contains this view as a VideoPlayer.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.course_dtl_player, "field 'videoPlayer'", VideoPlayer.class);
  }

  @Override
  public void unbind() {
    CourseVideoDtlAct target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.topRightImg = null;
    target.topLeftImg = null;
    target.titleTv = null;
    target.iconImg = null;
    target.nameTv = null;
    target.timesTv = null;
    target.dateTv = null;
    target.evaluateTag = null;
    target.descTv = null;
    target.videoPlayer = null;

    // Listeners are removed so the views no longer reach the activity through them.
    topRightView.setOnClickListener(null);
    topRightView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
