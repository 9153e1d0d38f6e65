/*
 * Fills WebviewAct's view fields from a root view, routes clicks on the back and share icons to
 * its onClick, and undoes all of this in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup goes through a required-view helper that is given a
 * description of the field or method being bound.
 */
package com.dalsaren.component.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.tencent.smtt.sdk.WebView;

public class WebviewAct_ViewBinding implements Unbinder {
  private WebviewAct target;

  /**
   * These keep the two clickable views so that unbind can remove their listeners.
   */
  private View view2131298656;

  private View view2131298658;

  public WebviewAct_ViewBinding(WebviewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewAct_ViewBinding(final WebviewAct target, View source) {
    this.target = target;

    View view;
    target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
    target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
    view2131298658 = view;
    // DebouncingOnClickListener filters repeated clicks before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout_4, "field 'topLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_act_web, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_act_progress, "field 'progressBar'", MagicProgressBar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.webview_act_layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebviewAct target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptxt = null;
    target.topRightImg = null;
    target.topLayout = null;
    target.webView = null;
    target.progressBar = null;
    target.layout = null;

    // Removing the listeners means the views no longer call into the activity after unbinding.
    view2131298658.setOnClickListener(null);
    view2131298658 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
  }
}
