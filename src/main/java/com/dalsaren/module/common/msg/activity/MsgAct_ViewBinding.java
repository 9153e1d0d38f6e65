package com.dalsaren.module.common.msg.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dalsaren.R;

public class MsgAct_ViewBinding implements Unbinder {
  private MsgAct target;

  private View view7f090960;

  private View view7f090659;

  public MsgAct_ViewBinding(MsgAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgAct_ViewBinding(final MsgAct target, View source) {
    this.target = target;

    View view;
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    target.hintBgaTv = Utils.findRequiredViewAsType(source, R.id.msg_act_txt, "field 'hintBgaTv'", BGABadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_act_layout, "method 'onClick'");
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTxt = null;
    target.hintBgaTv = null;

    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
  }
}
