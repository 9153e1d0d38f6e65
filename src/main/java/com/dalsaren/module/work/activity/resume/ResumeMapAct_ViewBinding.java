/*
 * Butter Knife binding for ResumeMapAct: it finds the title text view and sends back-button clicks
 * to the activity's onClick, and unbind removes both again.
 */
package com.dalsaren.module.work.activity.resume;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ResumeMapAct_ViewBinding implements Unbinder {
  private ResumeMapAct target;

  private View topBackView;

  public ResumeMapAct_ViewBinding(ResumeMapAct target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ResumeMapAct_ViewBinding(final ResumeMapAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResumeMapAct target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;

    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
