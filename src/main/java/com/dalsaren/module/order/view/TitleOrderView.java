/*
 * Inflates text_order_title_item and shows the RequirementOrderEntity's name as a section title.
 * The constructor does all setup, and getView() returns the resulting view, which has no parent
 * until the caller adds it.
 */
package com.dalsaren.module.order.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.RequirementOrderEntity;

public class TitleOrderView {
    private View mMainView;
    private TextView titleTv;
    private Activity activity;
    private RequirementOrderEntity requirementOrderEntity;
    private int type;

    public TitleOrderView(Activity activity, int type, RequirementOrderEntity requirementOrderEntity) {
        this.activity = activity;
        this.requirementOrderEntity = requirementOrderEntity;
        this.type = type;
        initView(activity);
    }

    protected void initView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mMainView = inflater.inflate(R.layout.text_order_title_item, null);
        titleTv = mMainView.findViewById(R.id.order_item_title_tv);
        // The name is read once here, so later changes to the entity's name do not show in the
        // title.
        titleTv.setText(requirementOrderEntity.getName());
    }

    public View getView() {
        return this.mMainView;
    }
}
