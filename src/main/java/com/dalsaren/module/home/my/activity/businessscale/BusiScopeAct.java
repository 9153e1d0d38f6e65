/*
 * Shows the user's business-scope catalogue as a four-column grid grouped under headings, with a
 * row of tags for the items already chosen above it. Each time the screen resumes, two independent
 * requests run. The full catalogue is flattened by setListNew into heading and item rows that
 * refill allUserScaleEntities, and the chosen list is drawn by setTag. The grid adapter, the span
 * lookup and the click listener all read allUserScaleEntities by position. Tapping an item row
 * opens BusiScopeEditAct with that entity, and coming back reloads everything through onResume.
 */
package com.dalsaren.module.home.my.activity.businessscale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.my.bean.OperationScaleEntity;
import com.dalsaren.module.home.my.bean.UserScaleEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的经营项目Activity
 */
public class BusiScopeAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView toptxt;

    private BusinessScopeAdapter adapter;
    @BindView(R.id.business_scope_tag)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.business_scope_rv)
    RecyclerView recyclerView;

    /**
     * Flattened rows shown in the grid: _type 1 is a top heading, 3 a sub-heading and 2 a
     * selectable item. The adapter, span lookup and click handler all index into this one list, so
     * it is cleared and refilled rather than reassigned.
     */
    private List<UserScaleEntity> allUserScaleEntities = new ArrayList<>();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("我的经营项目");

        // The grid is wired once here. The data arrives later from dotask, which only refills the
        // list and notifies the adapter.
        setRv();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume, not only in doCreate, refreshes both the grid and the tags
        // after returning from the edit screen. That screen finishes itself after a successful
        // commit or delete.
        dotask();
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_img_back:
                finish();
        }
    }

    /**
     * Fills the tag flow with the chosen items. Each tag shows the item's icon and a label made of
     * the name, two spaces, the scale rounded to one decimal by AbMathUtil, and the unit. A null
     * or empty list hides the whole flow instead of leaving an empty area.
     */
    private void setTag(List<UserScaleEntity> userScaleCmtAnalyses) {

        if (userScaleCmtAnalyses == null || userScaleCmtAnalyses.size() == 0) {
            tagFlowLayout.setVisibility(View.GONE);
            return;
        }

        // Made visible again explicitly, because an earlier empty result may have hidden the flow.
        tagFlowLayout.setVisibility(View.VISIBLE);

        tagFlowLayout.setAdapter(new TagAdapter<UserScaleEntity>(userScaleCmtAnalyses) {
            @Override
            public View getView(FlowLayout parent, int position, UserScaleEntity userScaleCmtAnalysis) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.business_scope_select_item, tagFlowLayout, false);

                TextView mTextView = linearLayout.findViewById(R.id.business_scope_select_tv);
                mTextView.setText(userScaleCmtAnalysis.getName() + "  " + AbMathUtil.roundToString(userScaleCmtAnalysis.getScale(), 1) + userScaleCmtAnalysis.getUnit());

                ImageView imageView = linearLayout.findViewById(R.id.business_scope_select_img);
                Glide.with((Context) context).load(URLConstant.getPicThumbUrl(userScaleCmtAnalysis.getIcon())).apply(GlideUtils.CardThumbOpt()).into(imageView);

                return linearLayout;
            }

            // The selection callbacks only defer to the base class. Nothing here records which tag
            // is selected.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);

            }
        });
    }

    /**
     * Builds the grid: four columns, a 20dp white divider between rows, and a span lookup that
     * lets headings fill a whole row.
     */
    private void setRv() {
        adapter = new BusinessScopeAdapter(context, allUserScaleEntities);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only item rows (_type 2) open the editor; heading rows ignore taps. The entity
                // is passed under the extra key intent_content, which BusiScopeEditAct reads back
                // as a Serializable.
                if (allUserScaleEntities.get(position).get_type() == 2) {
                    Intent intent = new Intent(context, BusiScopeEditAct.class);
                    intent.putExtra("intent_content", allUserScaleEntities.get(position));
                    startActivity(intent);
                }
            }
        });

        final GridLayoutManager glm = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(glm);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(activity)
                        .color(resources.getColor(R.color.white))
                        .size((int) AbViewUtil.dip2px(context, 20))
                        .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items take one of the four spans and headings take all four, so a heading always
                // starts its own row. Example: a heading followed by five items lays out as one
                // full-width row, then a row of four items, then a row with one.
                return (allUserScaleEntities.get(position).get_type() == 2) ? 1 : 4;
            }
        });
    }

    /**
     * Flattens the server tree into rows in depth-first order. A top-level group adds a _type 1
     * heading only when it has children. Each child adds a _type 3 sub-heading only when it has a
     * non-empty name and at least one scale. Every scale entity of the child is then appended with
     * _type set to 2. Example: group A with child B holding scales x and y gives A(1), B(3), x(2),
     * y(2). The scale entities are marked and added themselves, not copied.
     */
    private List<UserScaleEntity> setListNew(List<OperationScaleEntity> operationScaleEntities){
        List<UserScaleEntity> userScaleEntityList = new ArrayList<>();

        for (OperationScaleEntity op : operationScaleEntities) {
            //一级
            if (!op.getChildren().isEmpty()){
                UserScaleEntity userScaleEntity = new UserScaleEntity();
                userScaleEntity.setTypeName(op.getTypeName());
                userScaleEntity.set_type(1);
                userScaleEntityList.add(userScaleEntity);
            }
            //二级
            for (OperationScaleEntity surchild : op.getChildren()) {
                if (!TextUtils.isEmpty(surchild.getTypeName()) && !surchild.getOperationScales().isEmpty()){
                    UserScaleEntity userScaleEntity = new UserScaleEntity();
                    userScaleEntity.setTypeName(surchild.getTypeName());
                    userScaleEntity.set_type(3);
                    userScaleEntityList.add(userScaleEntity);
                }

                //三级
                for (UserScaleEntity userScaleEntity : surchild.getOperationScales()){
                    userScaleEntity.set_type(2);
                    userScaleEntityList.add(userScaleEntity);
                }
            }
        }
        return userScaleEntityList;
    }

    /**
     * Groups a flat list by typeName, keeping the groups in the order each name first appears. It
     * emits a new _type 1 title before each group, followed by that group's items set to _type 2.
     * Example: x(a), y(b), z(a) becomes a, x, z, b, y.
     */
    private List<UserScaleEntity> setList(List<UserScaleEntity> list) {
        List<UserScaleEntity> outList = new ArrayList<>();

        LinkedHashMap<String, List<UserScaleEntity>> linkedMap = new LinkedHashMap();

        for (UserScaleEntity userScaleAnalysis : list) {
            // A missing key starts a new group list; later entries with the same typeName are
            // appended to it.
            if (linkedMap.get(userScaleAnalysis.getTypeName()) == null) {
                List<UserScaleEntity> l = new ArrayList<>();
                l.add(userScaleAnalysis);

                linkedMap.put(userScaleAnalysis.getTypeName(), l);
            } else {
                linkedMap.get(userScaleAnalysis.getTypeName()).add(userScaleAnalysis);
            }
        }

        for (String key : linkedMap.keySet()) {
            UserScaleEntity title = new UserScaleEntity();
            title.setTypeName(key);
            title.set_type(1);
            outList.add(title);

            List<UserScaleEntity> cont = linkedMap.get(key);

            for (UserScaleEntity userScaleAnalysis : cont) {
                userScaleAnalysis.set_type(2);
                outList.add(userScaleAnalysis);
            }
        }

        return outList;
    }

    /**
     * Starts both requests at once, and they may finish in either order. Each one touches only its
     * own view: the grid or the tag flow. A failure shows the server message as a toast, and a
     * token failure does nothing on this screen.
     */
    private void dotask() {
        //全经营项目
        NetTask.SharedInstance().create(HttpApi.Scope.class).get().enqueue(new com.dalsaren.netapi.HttpCallback.Callback<List<OperationScaleEntity>, TaskBean>(OperationScaleEntity.class) {
            @Override
            protected void onSuccess(List<OperationScaleEntity> list) {
                // Clearing and then calling addAll keeps the same list object that the span lookup
                // and click listener read. A single full refresh then redraws the grid.
                allUserScaleEntities.clear();
                allUserScaleEntities.addAll(setListNew(list));
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message) {
                AbToastUtil.showToast(context, message);
            }

            @Override
            protected void onTokenFail(String message) {

            }
        });

        //已选经营项目
        NetTask.SharedInstance().create(HttpApi.Scope.class).getSelect().enqueue(new com.dalsaren.netapi.HttpCallback.Callback<List<UserScaleEntity>, TaskBean>(UserScaleEntity.class) {
            @Override
            protected void onSuccess(List<UserScaleEntity> list) {
                // Selected items go only to the tag flow. The blue highlight in the grid comes
                // from each item's own scale, not from this list.
                setTag(list);
            }

            @Override
            protected void onFail(String message) {
                AbToastUtil.showToast(context, message);
            }

            @Override
            protected void onTokenFail(String message) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_scope_act;
    }
}
