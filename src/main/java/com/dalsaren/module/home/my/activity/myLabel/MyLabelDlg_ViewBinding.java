/*
 * Connects a MyLabelDlg to views found under a root view. The constructor fills its recycler view,
 * title and confirm button fields and sends clicks on the confirm button and the back image to the
 * dialog's onClick, where the view id picks the action. unbind clears those fields and both
 * listeners, and it throws if it is called a second time.
 */
package com.dalsaren.module.home.my.activity.myLabel;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class MyLabelDlg_ViewBinding implements Unbinder {
    private MyLabelDlg target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131297971;
    private View view2131298656;

    public MyLabelDlg_ViewBinding(final MyLabelDlg target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_label_rv, "field 'recyclerView'", RecyclerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'titleTv'", TextView.class);
        View view;
        // One lookup serves both the okBtn field and the click handler, which is why the
        // description names both; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.my_label_btn, "field 'okBtn' and method 'onClick'");
        target.okBtn = Utils.castView(view, R.id.my_label_btn, "field 'okBtn'", AppCompatRadioButton.class);
        view2131297971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onClick'");
        view2131298656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyLabelDlg target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind fails at the check above instead of touching views
        // that are already nulled.
        this.target = null;

        target.recyclerView = null;
        target.titleTv = null;
        target.okBtn = null;

        view2131297971.setOnClickListener(null);
        view2131297971 = null;
        view2131298656.setOnClickListener(null);
        view2131298656 = null;
    }
}
