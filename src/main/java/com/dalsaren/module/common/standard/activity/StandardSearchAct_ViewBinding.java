/*
 * Connects StandardSearchAct to its views. The search box and the cancel text are stored in fields
 * and wired to StandardSearchAct.onClick, while the history list and its container are only
 * stored. unbind clears all four fields and both listeners.
 */
package com.dalsaren.module.common.standard.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class StandardSearchAct_ViewBinding implements Unbinder {
  private StandardSearchAct target;

  private View view7f090862;

  private View view7f090861;

  public StandardSearchAct_ViewBinding(StandardSearchAct target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StandardSearchAct_ViewBinding(final StandardSearchAct target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and cast to its type for the
    // field, and that same view then gets the debouncing click listener.
    view = Utils.findRequiredView(source, R.id.search_title_edit_search, "field 'editSearch' and method 'onClick'");
    target.editSearch = Utils.castView(view, R.id.search_title_edit_search, "field 'editSearch'", EditText.class);
    view7f090862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_title_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.search_title_cancel, "field 'cancelTv'", TextView.class);
    view7f090861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hisRv = Utils.findRequiredViewAsType(source, R.id.standard_search_his_rv, "field 'hisRv'", RecyclerView.class);
    target.hisLayout = Utils.findRequiredViewAsType(source, R.id.standard_search_his_layout, "field 'hisLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StandardSearchAct target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.cancelTv = null;
    target.hisRv = null;
    target.hisLayout = null;

    // Both listeners are removed from the views, so the views stop calling into the activity.
    view7f090862.setOnClickListener(null);
    view7f090862 = null;
    view7f090861.setOnClickListener(null);
    view7f090861 = null;
  }
}
