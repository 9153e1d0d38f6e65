/*
 * Connects CompInfoFrag to its inflated views. The constructor looks up the five text and tag
 * views by id in source. It finds the license image once, casts it to ImageView for picImg, and
 * attaches a debouncing listener that forwards clicks to target.onClick. unbind clears every bound
 * field and detaches that listener, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.dalsaren.module.home.goods.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;

public class CompInfoFrag_ViewBinding implements Unbinder {
  private CompInfoFrag target;

  private View view7f0904eb;

  public CompInfoFrag_ViewBinding(final CompInfoFrag target, View source) {
    this.target = target;

    View view;
    target.introTv = Utils.findRequiredViewAsType(source, R.id.house_detail_intro, "field 'introTv'", TextView.class);
    target.tagCloudLinkView = Utils.findRequiredViewAsType(source, R.id.house_detail_tag, "field 'tagCloudLinkView'", TagContainerLayout.class);
    target.compTv = Utils.findRequiredViewAsType(source, R.id.house_detail_comp_name, "field 'compTv'", TextView.class);
    target.renzhengTimeTv = Utils.findRequiredViewAsType(source, R.id.house_detail_renzheng_time, "field 'renzhengTimeTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.house_detail_code, "field 'codeTv'", TextView.class);
    // One lookup serves both the picImg field and the click handler, so the description names both
    // in any failure message.
    view = Utils.findRequiredView(source, R.id.house_detail_pic, "field 'picImg' and method 'onClick'");
    target.picImg = Utils.castView(view, R.id.house_detail_pic, "field 'picImg'", ImageView.class);
    // Keeps the image view so unbind can remove its click listener.
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introTv = null;
    target.tagCloudLinkView = null;
    target.compTv = null;
    target.renzhengTimeTv = null;
    target.codeTv = null;
    target.picImg = null;

    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
  }
}
