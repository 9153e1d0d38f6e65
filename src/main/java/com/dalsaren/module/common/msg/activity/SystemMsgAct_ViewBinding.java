package com.dalsaren.module.common.msg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMsgAct_ViewBinding implements Unbinder {
  private SystemMsgAct target;

  private View view7f090960;

  private View view7f09097a;

  public SystemMsgAct_ViewBinding(SystemMsgAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMsgAct_ViewBinding(final SystemMsgAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onClick'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_txt_right, "field 'topRightTxt' and method 'onClick'");
    target.topRightTxt = Utils.castView(view, R.id.top_txt_right, "field 'topRightTxt'", TextView.class);
    view7f09097a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_msg_tab, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_msg_rv, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.home_msg_srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SystemMsgAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTxt = null;
    target.topRightTxt = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.srl = null;

    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f09097a.setOnClickListener(null);
    view7f09097a = null;
  }
}
