/*
 * Connects MyInfoAct to its layout. The constructor finds each bound view in the source tree and
 * stores it in the activity's fields. It also gives seven views click listeners that all forward
 * to the activity's single onClick, which switches on the view id. The views that have listeners
 * are also kept here, so unbind can detach their listeners before it clears both the activity's
 * fields and these references.
 */
package com.dalsaren.module.home.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class MyInfoAct_ViewBinding implements Unbinder {
  private MyInfoAct target;

  /**
   * Held only so unbind can remove this view's click listener; the other View fields below serve
   * the same purpose.
   */
  private View topRightView;

  private View backView;

  private View cityLayout;

  private View iconLayout;

  private View sexLayout;

  private View birthLayout;

  private View labelLayout;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public MyInfoAct_ViewBinding(MyInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoAct_ViewBinding(final MyInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
    // The save text is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRight' and method 'onClick'");
    target.topRight = Utils.castView(view, R.id.top_txt_right, "field 'topRight'", TextView.class);
    topRightView = view;
    // The debouncing listener shares one enabled flag with all such listeners, so a click that
    // lands before the flag is reset is dropped. This runs in addition to the activity's own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.my_info_cont_1, "field 'iconImg'", ImageView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.my_info_cont_6, "field 'cityTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.my_info_cont_2, "field 'telTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.my_info_cont_3, "field 'nameTv'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.my_info_cont_4, "field 'sexTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.my_info_cont_5, "field 'birthTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.my_info_cont_7, "field 'labelTv'", TextView.class);
    // Views bound only for clicks are not stored on the activity; only this class holds them.
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_layout_l_6, "method 'onClick'");
    cityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_layout_l_1, "method 'onClick'");
    iconLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_layout_l_4, "method 'onClick'");
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_layout_l_5, "method 'onClick'");
    birthLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_layout_l_7, "method 'onClick'");
    labelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoAct target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.topRight = null;
    target.iconImg = null;
    target.cityTv = null;
    target.telTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.birthTv = null;
    target.labelTv = null;

    // Removes each listener so that these views stop holding the anonymous listeners that
    // reference the activity.
    topRightView.setOnClickListener(null);
    topRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    cityLayout.setOnClickListener(null);
    cityLayout = null;
    iconLayout.setOnClickListener(null);
    iconLayout = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
    birthLayout.setOnClickListener(null);
    birthLayout = null;
    labelLayout.setOnClickListener(null);
    labelLayout = null;
  }
}
