/*
 * Connects SearchResultListAct's title field and tab layout to views under a layout root and
 * routes cancel clicks to its onClick, then clears all three in unbind. A missing view makes the
 * constructor throw with the member's name in the message.
 */
package com.dalsaren.module.common.search.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;

public class SearchResultListAct_ViewBinding implements Unbinder {
  private SearchResultListAct target;

  private View view7f090861;

  public SearchResultListAct_ViewBinding(SearchResultListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultListAct_ViewBinding(final SearchResultListAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.search_title_edit_search, "field 'toptxt'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_result_tablayout, "field 'tabLayout'", CommonTabLayout.class);
    // The cancel view backs no field, only the handler, so it is kept only so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.search_title_cancel, "method 'onClick'");
    view7f090861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultListAct target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.tabLayout = null;

    view7f090861.setOnClickListener(null);
    view7f090861 = null;
  }
}
