/*
 * Connects BrandHomeAct's annotated fields and click handler to its layout. The constructor
 * resolves the header, toolbar, count row, list and empty-text views. For the right icon, the
 * apply tab and the question tab it attaches a debouncing listener that forwards to
 * target.onClick, keeping each of those views in a field. unbind clears the target's fields and
 * detaches the three listeners, and may run only once per binding.
 */
package com.dalsaren.module.brand.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandHomeAct_ViewBinding implements Unbinder {
  private BrandHomeAct target;

  private View view2131298658;

  private View view2131296586;

  private View view2131296587;

  public BrandHomeAct_ViewBinding(BrandHomeAct target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrandHomeAct_ViewBinding(final BrandHomeAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is missing or the view is of another
    // type, so a layout change must keep these ids and types.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.brand_home_CollapsingToolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.brand_home_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.brand_home_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolTitleTv = Utils.findRequiredViewAsType(source, R.id.brand_home_toolbar_title, "field 'toolTitleTv'", TextView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.brand_home_layout_3, "field 'totalLayout'", LinearLayout.class);
    // The right icon is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.top_img_right, "field 'toolRightImg' and method 'onClick'");
    target.toolRightImg = Utils.castView(view, R.id.top_img_right, "field 'toolRightImg'", ImageView.class);
    view2131298658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_home_act_rv, "field 'recyclerView'", RecyclerView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.brand_home_act_nodata, "field 'nodataTv'", TextView.class);
    // The two tabs are only click sources; no field of the activity holds them.
    view = Utils.findRequiredView(source, R.id.brand_home_tab_apply, "method 'onClick'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_home_tab_question, "method 'onClick'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandHomeAct target = this.target;
    // Throws on a second call because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.toolTitleTv = null;
    target.totalLayout = null;
    target.toolRightImg = null;
    target.recyclerView = null;
    target.nodataTv = null;

    // Detaching the listeners drops the inner classes that hold the activity.
    view2131298658.setOnClickListener(null);
    view2131298658 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
