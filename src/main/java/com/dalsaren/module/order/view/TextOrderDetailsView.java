/*
 * Inflates one read-only line that shows a requirement's name and, unless its type is 5, its
 * answered value.
 */
package com.dalsaren.module.order.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.RequirementOrderEntity;

public class TextOrderDetailsView {
    private View mMainView;
    private TextView order_item_name_tv;
    private TextView order_item_status_tv;
    private Activity activity;
    private RequirementOrderEntity requirementOrderEntity;
    private int type;

    public TextOrderDetailsView(Activity activity, int type, RequirementOrderEntity requirementOrderEntity) {
        this.activity = activity;
        this.requirementOrderEntity = requirementOrderEntity;
        this.type = type;
        initView(activity);
    }

    protected void initView(Activity activity) {
        // The view is inflated without a parent, so whoever calls getView must add it to a
        // container.
        mMainView = LayoutInflater.from(activity).inflate(R.layout.text_order_details_item, null);
        order_item_name_tv = mMainView.findViewById(R.id.order_item_name_tv);
        order_item_status_tv = mMainView.findViewById(R.id.order_item_status_tv);
        // Type 5 shows only the bare name and leaves the status text as the layout sets it. Any
        // other type adds a colon after the name and shows the value beside it.
        if (type == 5) {
            order_item_name_tv.setText(requirementOrderEntity.getName());
        } else {
            order_item_name_tv.setText(requirementOrderEntity.getName() + ":");
            order_item_status_tv.setText(requirementOrderEntity.getValue());
        }

    }

    public View getView() {
        return mMainView;
    }
}
