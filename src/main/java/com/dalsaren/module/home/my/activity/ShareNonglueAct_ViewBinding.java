/*
 * Looks up the share screen's title text, QR code image and top-right image inside a root view and
 * stores them in the activity's fields. Clicks on the top-right and back images go to the
 * activity's onClick through Butter Knife's debouncing listener. The clicked views are kept here
 * so that unbind can detach their listeners. unbind may run only once, and it nulls every field it
 * set.
 */
package com.dalsaren.module.home.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class ShareNonglueAct_ViewBinding implements Unbinder {
    private ShareNonglueAct target;
    private View topImgRightView;
    private View topImgBackView;

    public ShareNonglueAct_ViewBinding(ShareNonglueAct target) {
        // With no explicit root, the window's decor view is searched, so the ids may sit anywhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShareNonglueAct_ViewBinding(final ShareNonglueAct target, View source) {
        this.target = target;

        View view;
        target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.share_nonglue_qrcode, "field 'qrCode'", ImageView.class);
        // One required lookup serves both the field and the listener; the description string only
        // shows up in the exception raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.top_img_right, "field 'topRightImg' and method 'onClick'");
        target.topRightImg = Utils.castView(view, R.id.top_img_right, "field 'topRightImg'", ImageView.class);
        topImgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back image has no field; its view is held only so unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        topImgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShareNonglueAct target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptxt = null;
        target.qrCode = null;
        target.topRightImg = null;

        topImgRightView.setOnClickListener(null);
        topImgRightView = null;
        topImgBackView.setOnClickListener(null);
        topImgBackView = null;
    }
}
