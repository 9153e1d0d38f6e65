/*
 * Looks up each BindPhoneAct view by id under a root view, casts it and stores it in the
 * activity's fields. Clicks on the login button, code button, clear icon and back icon are all
 * routed to the activity's onClick. Those four views are kept so unbind can remove their
 * listeners. Any missing or wrongly typed view makes the constructor throw, with a message naming
 * the field. unbind clears the fields and listeners, and it can run only once.
 */
package com.dalsaren.module.home.main.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class BindPhoneAct_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses it to detect a second call.
     */
    private BindPhoneAct target;

    /**
     * These four fields hold the login button, the code button, the clear icon and the back icon,
     * in that order, so unbind can detach their listeners.
     */
    private View view7f08015e;
    private View view7f080181;
    private View view7f080316;
    private View view7f080302;

    public BindPhoneAct_ViewBinding(BindPhoneAct target) {
        // With no root view given, the window's decor view is used, so the whole activity window
        // is searched.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneAct_ViewBinding(final BindPhoneAct target, View source) {
        this.target = target;

        View view;
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_layout, "field 'rootLayout'", LinearLayout.class);
        target.telEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_phone, "field 'telEt'", EditText.class);
        target.vcodeEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_verify, "field 'vcodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_phone_login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.bind_phone_login_btn, "field 'loginBtn'", Button.class);
        view7f08015e = view;
        // ButterKnife's debouncing listener lets a burst of taps in one frame reach onClick once,
        // and onClick then applies its own LimitFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bind_phone_get_verify_btn, "field 'countdownTv' and method 'onClick'");
        target.countdownTv = Utils.castView(view, R.id.bind_phone_get_verify_btn, "field 'countdownTv'", TextView.class);
        view7f080181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bind_phone_clear_phone, "field 'clrImg' and method 'onClick'");
        target.clrImg = Utils.castView(view, R.id.bind_phone_clear_phone, "field 'clrImg'", ImageView.class);
        view7f080316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The back icon has no field in the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view7f080302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        BindPhoneAct target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topTitle = null;
        target.rootLayout = null;
        target.telEt = null;
        target.vcodeEt = null;
        target.loginBtn = null;
        target.countdownTv = null;
        target.clrImg = null;

        // Removing the listeners stops these views from holding the activity through their click
        // handlers.
        view7f08015e.setOnClickListener(null);
        view7f08015e = null;
        view7f080181.setOnClickListener(null);
        view7f080181 = null;
        view7f080316.setOnClickListener(null);
        view7f080316 = null;
        view7f080302.setOnClickListener(null);
        view7f080302 = null;
    }
}
