/*
 * Builds a choice question for an order requirement as a tag flow. The entity's options become
 * tags, an earlier answer preselects the matching tags, and each select or unselect updates the
 * entity's selection list and its joined value. initView does all the building from the
 * constructor, and getView hands back the result. The adapter callbacks keep getSelectList and
 * setValue in step.
 */
package com.dalsaren.module.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.order.bean.RequirementOrderEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectOrderView {
    private View mMainView;
    private Context context;
    private int type;//1:文本，2：单行输入，3：多行输入，4：复选，5：单选
    private RequirementOrderEntity entity;
    private int position;


    public SelectOrderView(Context context, int type, int position, RequirementOrderEntity entity) {
        this.context = context;
        this.type = type;
        this.position = position + 1;
        this.entity = entity;
        initView(context);
    }

    protected void initView(Context context) {
        mMainView = LayoutInflater.from(context).inflate(R.layout.order_check_item, null);
        TextView order_item_name_tv = mMainView.findViewById(R.id.order_item_name_tv);
        order_item_name_tv.setText(entity.getName());
        TextView order_item_img = mMainView.findViewById(R.id.order_item_img);
        TextView order_type = mMainView.findViewById(R.id.order_type);
        // Only type 4 counts as multiple choice; every other type is labelled and limited as
        // single choice.
        order_type.setText(type == 4 ? "（多选）" : "（单选）");
        if (entity.isRequired()) {
            order_item_img.setVisibility(View.VISIBLE);
        } else {
            order_item_img.setVisibility(View.GONE);
        }
        List<Integer> list = new ArrayList<>();
        // Only the first record is read. It is split on the full-width comma, and each piece is
        // mapped to its option index, so options [A, B, C] with the record "A，C" preselect
        // positions 0 and 2.
        if (entity.getRecords().size() > 0) {
            String[] baggages = entity.getRecords().get(0).split("，");
            for (String baggage : baggages) {
                list.add(entity.getOptions().lastIndexOf(baggage));
            }
        }
        TagFlowLayout tagFlowLayout = mMainView.findViewById(R.id.order_item_tagflowlayout);
        // Multiple choice allows as many selections as there are options; single choice allows
        // exactly one.
        tagFlowLayout.setMaxSelectCount(type == 4 ? entity.getOptions().size() : 1);

        final TagAdapter tagAdapter = new TagAdapter<String>(entity.getOptions()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.tv, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Each change rebuilds the stored value from the whole list. Unselect removes only
                // the first equal option string.
                entity.getSelectList().add(entity.getOptions().get(position));
                setValue();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                entity.getSelectList().remove(entity.getOptions().get(position));
                setValue();
            }

            @Override
            public boolean setSelected(int i, String s) {
                return super.setSelected(i, s);
            }

        };
        // The preselected positions are given to the adapter before it is attached to the layout.
        tagAdapter.setSelectedList(new HashSet(list));
        tagFlowLayout.setAdapter(tagAdapter);
    }

    public View getView() {
        return mMainView;
    }

    /**
     * Joins the selection list with full-width commas in selection order, with no trailing comma.
     * For example, [B, A] gives "B，A".
     */
    private void setValue() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < entity.getSelectList().size(); i++) {
            String str = entity.getSelectList().get(i);
            stringBuilder.append(str);
            if (i != entity.getSelectList().size() - 1) {
                stringBuilder.append("，");
            }
        }
        entity.setValue(stringBuilder.toString());
    }
}
