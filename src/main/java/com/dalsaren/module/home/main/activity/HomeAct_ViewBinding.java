/*
 * Connects HomeAct's annotated fields to views looked up by id and sends clicks on the four tab
 * containers to HomeAct.onClick. The constructor fills every field and stores each clickable view,
 * and unbind later nulls the fields and removes those listeners. Each binding instance can be
 * unbound only once.
 */
package com.dalsaren.module.home.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.dalsaren.R;

public class HomeAct_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks this binding as already cleared.
   */
  private HomeAct target;

  /**
   * Kept only so unbind can remove the click listeners from these four views.
   */
  private View buttonOneView;
  private View buttonTwoView;
  private View buttonThreeView;
  private View buttonFourView;

  public HomeAct_ViewBinding(HomeAct target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeAct_ViewBinding(HomeAct target, View source) {
    this.target = target;

    // findRequired calls throw when the id is missing or the view has a different type, using the
    // quoted description in the message.
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.radio_button_one_img, "field 'oneImg'", ImageView.class);
    target.oneText = Utils.findRequiredViewAsType(source, R.id.radio_button_one_text, "field 'oneText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.radio_button_one, "field 'buttonOne' and method 'onClick'");
    target.buttonOne = Utils.castView(view, R.id.radio_button_one, "field 'buttonOne'", RelativeLayout.class);
    buttonOneView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.twoImg = Utils.findRequiredViewAsType(source, R.id.radio_button_two_img, "field 'twoImg'", ImageView.class);
    target.twoText = Utils.findRequiredViewAsType(source, R.id.radio_button_two_text, "field 'twoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_button_two, "field 'buttonTwo' and method 'onClick'");
    target.buttonTwo = Utils.castView(view, R.id.radio_button_two, "field 'buttonTwo'", RelativeLayout.class);
    buttonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.threeText = Utils.findRequiredViewAsType(source, R.id.radio_button_three_text, "field 'threeText'", TextView.class);
    target.threeImg = Utils.findRequiredViewAsType(source, R.id.radio_button_three_img, "field 'threeImg'", BGABadgeImageView.class);
    view = Utils.findRequiredView(source, R.id.radio_button_three, "field 'buttonThree' and method 'onClick'");
    target.buttonThree = Utils.castView(view, R.id.radio_button_three, "field 'buttonThree'", RelativeLayout.class);
    buttonThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fourText = Utils.findRequiredViewAsType(source, R.id.radio_button_four_text, "field 'fourText'", TextView.class);
    target.fourImg = Utils.findRequiredViewAsType(source, R.id.radio_button_four_img, "field 'fourImg'", BGABadgeImageView.class);
    view = Utils.findRequiredView(source, R.id.radio_button_four, "field 'buttonfour' and method 'onClick'");
    target.buttonfour = Utils.castView(view, R.id.radio_button_four, "field 'buttonfour'", RelativeLayout.class);
    buttonFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.homeActLayout = Utils.findRequiredViewAsType(source, R.id.home_act_layout, "field 'homeActLayout'", RelativeLayout.class);
    target.homeRadioLayout = Utils.findRequiredViewAsType(source, R.id.home_activity_bottom_radio_group, "field 'homeRadioLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAct target = this.target;
    // A second unbind fails here rather than setting fields on a target that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneImg = null;
    target.oneText = null;
    target.buttonOne = null;
    target.twoImg = null;
    target.twoText = null;
    target.buttonTwo = null;
    target.threeText = null;
    target.threeImg = null;
    target.buttonThree = null;
    target.fourText = null;
    target.fourImg = null;
    target.buttonfour = null;
    target.homeActLayout = null;
    target.homeRadioLayout = null;

    // Listeners are cleared so these views no longer reference the activity through the anonymous
    // listener classes.
    buttonOneView.setOnClickListener(null);
    buttonOneView = null;
    buttonTwoView.setOnClickListener(null);
    buttonTwoView = null;
    buttonThreeView.setOnClickListener(null);
    buttonThreeView = null;
    buttonFourView.setOnClickListener(null);
    buttonFourView = null;
  }
}
