/*
 * At construction it looks up the two views in the source view and writes them into the target's
 * fields. unbind clears those fields and drops the target.
 */
package com.dalsaren.component.ActStateCallback;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class WelComeCallback_ViewBinding implements Unbinder {
  private WelComeCallback target;

  public WelComeCallback_ViewBinding(WelComeCallback target, View source) {
    this.target = target;

    target.welImg = Utils.findRequiredViewAsType(source, R.id.welcome_img, "field 'welImg'", ImageView.class);
    target.welBtn = Utils.findRequiredViewAsType(source, R.id.welcome_btn_skip, "field 'welBtn'", Button.class);
  }

  @Override
  public void unbind() {
    WelComeCallback target = this.target;
    // A second unbind on the same instance throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welImg = null;
    target.welBtn = null;
  }
}
