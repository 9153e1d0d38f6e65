/*
 * Attaches BrandMgrAct's title views and list to the activity's fields and sends taps on back and
 * 新增 through DebouncingOnClickListener to its single onClick. unbind reverses this and throws if
 * it is called twice.
 */
package com.dalsaren.module.brand.activity.mgr;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BrandMgrAct_ViewBinding implements Unbinder {
  private BrandMgrAct target;

  private View view2131298682;

  private View view2131298656;

  public BrandMgrAct_ViewBinding(BrandMgrAct target) {
    // Looks up all views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrandMgrAct_ViewBinding(final BrandMgrAct target, View source) {
    this.target = target;

    View view;
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    // top_txt_right is both a field and a click target, so the same view is cast into topRightTxt
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTxt' and method 'onClick'");
    target.topRightTxt = Utils.castView(view, R.id.top_txt_right, "field 'topRightTxt'", TextView.class);
    view2131298682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_mgr_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandMgrAct target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.topRightTxt = null;
    target.recyclerView = null;

    // Clearing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    view2131298682.setOnClickListener(null);
    view2131298682 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
  }
}
