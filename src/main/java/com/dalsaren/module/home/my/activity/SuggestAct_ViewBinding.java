/*
 * Binds the feedback screen's title, image grid, description field and submit button into
 * SuggestAct's fields. It wires the submit and back views to onClick through Butter Knife's
 * debouncing click listener, and three radio buttons to onRadioCheck through checked-change
 * listeners. Each wired view is remembered in a field so unbind can remove its listener. unbind
 * works once: it nulls the activity's fields and every stored view, and a repeat call throws.
 */
package com.dalsaren.module.home.my.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaren.R;

public class SuggestAct_ViewBinding implements Unbinder {
    private SuggestAct target;
    private View suggestActBtnView;
    private View suggestActRbtn1View;
    private View suggestActRbtn2View;
    private View suggestActRbtn3View;
    private View topImgBackView;

    public SuggestAct_ViewBinding(SuggestAct target) {
        // The default root is the window's decor view, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SuggestAct_ViewBinding(final SuggestAct target, View source) {
        this.target = target;

        View view;
        target.toptxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'toptxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggest_act_rv, "field 'recyclerView'", RecyclerView.class);
        target.descEt = Utils.findRequiredViewAsType(source, R.id.suggest_act_et, "field 'descEt'", AutoCompleteTextView.class);
        // The submit button needs both a field and a listener, so the located view is cast for the
        // field and also kept for removing its listener.
        view = Utils.findRequiredView(source, R.id.suggest_act_btn, "field 'cmtBtn' and method 'onClick'");
        target.cmtBtn = Utils.castView(view, R.id.suggest_act_btn, "field 'cmtBtn'", AppCompatButton.class);
        suggestActBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is attached here, and the view must be a CompoundButton or the cast
        // fails. Both checked and unchecked changes are forwarded, so onRadioCheck has to filter
        // on isChecked.
        view = Utils.findRequiredView(source, R.id.suggest_act_rbtn1, "method 'onRadioCheck'");
        suggestActRbtn1View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.suggest_act_rbtn2, "method 'onRadioCheck'");
        suggestActRbtn2View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.suggest_act_rbtn3, "method 'onRadioCheck'");
        suggestActRbtn3View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });
        // The back view has no field; it is held only so unbind can clear its click listener.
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
        SuggestAct target = this.target;
        // target is cleared right after this check, so a second unbind hits it and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toptxt = null;
        target.recyclerView = null;
        target.descEt = null;
        target.cmtBtn = null;

        // Listeners are removed from the stored views so the activity gets no callbacks after
        // unbinding; the radio buttons need the same CompoundButton cast used when binding.
        suggestActBtnView.setOnClickListener(null);
        suggestActBtnView = null;
        ((CompoundButton) suggestActRbtn1View).setOnCheckedChangeListener(null);
        suggestActRbtn1View = null;
        ((CompoundButton) suggestActRbtn2View).setOnCheckedChangeListener(null);
        suggestActRbtn2View = null;
        ((CompoundButton) suggestActRbtn3View).setOnCheckedChangeListener(null);
        suggestActRbtn3View = null;
        topImgBackView.setOnClickListener(null);
        topImgBackView = null;
    }
}
