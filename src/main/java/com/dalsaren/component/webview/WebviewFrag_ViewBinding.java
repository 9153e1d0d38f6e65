/*
 * Butter Knife binding: constructing it sets WebviewFrag's webView from the inflated layout, and
 * unbind clears that field again.
 */
package com.dalsaren.component.webview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;
import com.tencent.smtt.sdk.WebView;

public class WebviewFrag_ViewBinding implements Unbinder {
  private WebviewFrag target;

  @UiThread
  public WebviewFrag_ViewBinding(WebviewFrag target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_frag_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind call fail at the check above instead
    // of running twice.
    this.target = null;

    target.webView = null;
  }
}
