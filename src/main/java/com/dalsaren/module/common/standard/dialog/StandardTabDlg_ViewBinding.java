/*
 * Binds StandardTabDlg's recyclerView field to the view with id layout_title found under the given
 * source view, and clears that field on unbind. There is only the constructor that takes a source
 * view, so the caller must supply the dialog's root view.
 */
package com.dalsaren.module.common.standard.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class StandardTabDlg_ViewBinding implements Unbinder {
  private StandardTabDlg target;

  @UiThread
  public StandardTabDlg_ViewBinding(StandardTabDlg target, View source) {
    this.target = target;

    // The lookup throws if no view has that id under source or if the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StandardTabDlg target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
