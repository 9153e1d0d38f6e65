/*
 * Looks up LoginAct's views by id inside one source view, writes them into the activity's fields
 * and sets a click listener on five of them that calls the activity's onClick. The login button,
 * WeChat, agreement and back views are kept only so unbind can remove their listeners later. The
 * verify button is kept for the same reason and is also the countdownTv field. A missing id or a
 * view of the wrong type throws during construction instead of leaving a null field.
 */
package com.dalsaren.module.home.main.activity.welcome;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

/**
 * Butter Knife binding for LoginAct: assigns its view fields, routes the five clickable views to
 * onClick, and unbind undoes both.
 */
public class LoginAct_ViewBinding implements Unbinder {
    private LoginAct target;

    private View verifyView;
    private View loginView;
    private View wxView;
    private View agreementView;
    private View backView;

    public LoginAct_ViewBinding(LoginAct target) {
        // Searches the whole window through its decor view, so this works only after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginAct_ViewBinding(final LoginAct target, View source) {
        this.target = target;

        View view;
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTitle'", TextView.class);
        target.telEt = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'telEt'", EditText.class);
        target.vcodeEt = Utils.findRequiredViewAsType(source, R.id.login_verify, "field 'vcodeEt'", EditText.class);
        // One lookup serves both the countdownTv field and its click listener. The quoted text
        // only names the binding in the exception message if the view is missing.
        view = Utils.findRequiredView(source, R.id.login_get_verify_btn, "field 'countdownTv' and method 'onClick'");
        target.countdownTv = Utils.castView(view, R.id.login_get_verify_btn, "field 'countdownTv'", TextView.class);
        verifyView = view;
        // Butter Knife's debouncing listener drops a repeat click that follows too closely. All
        // five listeners call the same onClick, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wx, "method 'onClick'");
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_agreement, "method 'onClick'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginAct target = this.target;
        // A second unbind finds target already null and throws, so the owner must call it exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTitle = null;
        target.telEt = null;
        target.vcodeEt = null;
        target.countdownTv = null;

        // Each anonymous listener captures the activity through target, so the listeners are
        // removed as well as the view references.
        verifyView.setOnClickListener(null);
        verifyView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
