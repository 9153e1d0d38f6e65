/*
 * Butter Knife binding for ResumeFrag: the constructor looks up the list, the tab label and the
 * floating button in the fragment's view, and sends clicks on the button and on resume_work_tab to
 * the fragment's onClick. resume_work_tab is bound only as a click target, with no field. unbind
 * clears those references and listeners.
 */
package com.dalsaren.module.work.activity.resume;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ResumeFrag_ViewBinding implements Unbinder {
  private ResumeFrag target;

  private View fabView;
  private View tabView;

  public ResumeFrag_ViewBinding(final ResumeFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout changes fail at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.resume_work_rv, "field 'recyclerView'", RecyclerView.class);
    target.tabTv = Utils.findRequiredViewAsType(source, R.id.resume_work_tv, "field 'tabTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.resume_work_fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.resume_work_fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_work_tab, "method 'onClick'");
    tabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResumeFrag target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tabTv = null;
    target.fab = null;

    fabView.setOnClickListener(null);
    fabView = null;
    tabView.setOnClickListener(null);
    tabView = null;
  }
}
