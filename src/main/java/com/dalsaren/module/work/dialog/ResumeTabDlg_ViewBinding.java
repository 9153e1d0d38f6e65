package com.dalsaren.module.work.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Binds ResumeTabDlg's list. The lookup throws if the id is missing or the view has another type.
 */
public class ResumeTabDlg_ViewBinding implements Unbinder {
  private ResumeTabDlg target;

  public ResumeTabDlg_ViewBinding(ResumeTabDlg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_dlg_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResumeTabDlg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
