/*
 * Edits one business-scope item passed in by BusiScopeAct: its amount and the months it is on the
 * market. doCreate fills the form from the entity and marks the stored months in a grid of twelve
 * tags. Tapping a tag toggles that month in selectTimeList. Confirm validates the amount and posts
 * it together with the months, while delete removes the item. Both share one callback, which
 * closes the screen on success and keeps it open with a toast on failure.
 */
package com.dalsaren.module.home.my.activity.businessscale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.my.bean.UserScaleCmtAnalysis;
import com.dalsaren.module.home.my.bean.UserScaleEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 经营项目编辑Activity
 */
public class BusiScopeEditAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView toptxt;


    @BindView(R.id.business_scope_dlg_et)
    EditText editText;
    @BindView(R.id.business_scope_dlg_hint1)
    TextView hint1;
    @BindView(R.id.business_scope_dlg_hint2)
    TextView hint2;
    @BindView(R.id.business_scope_dlg_img)
    ImageView img;
    @BindView(R.id.business_scope_delete_btn)
    Button deleteBtn;

    @BindView(R.id.business_scope_dlg_tag)
    TagContainerLayout tagCloudLinkView;

    /**
     * The item being edited, read from the intent_content extra. Its id is what commit and delete
     * send.
     */
    private UserScaleEntity entity;
    /**
     * The tag colours are resolved once in doCreate and reused on every toggle.
     */
    private int grayColorInt;
    private int selectColorInt;
    private int selectTextColorInt;
    private int unselectTextColorInt;
    /**
     * Labels for months one to twelve; the tag at index i stands for month i + 1.
     */
    private List<String> timelist = new ArrayList<>(Arrays.asList("一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"));
    /**
     * Chosen months, stored as numbers 1 to 12. Because this is a set, a month cannot be added
     * twice. A HashSet keeps no sorted order, so commit may send the months in any order.
     */
    private Set<Integer> selectTimeList = new HashSet<>();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        grayColorInt = context.getResources().getColor(R.color.ali_bg_gray);
        selectColorInt = context.getResources().getColor(R.color.ali_txt_blue);
        selectTextColorInt = context.getResources().getColor(R.color.white);
        unselectTextColorInt = context.getResources().getColor(R.color.ali_txt_normal);

        entity = (UserScaleEntity) getIntent().getSerializableExtra("intent_content");
        // Starting from the stored months means a commit keeps them unless the user toggles them
        // off.
        selectTimeList.addAll(entity.getOnMarketMonthList());

        toptxt.setText(entity.getName());

        hint1.setText(entity.getName() + "：");
        hint2.setText(entity.getUnit());

        // A scale that is exactly zero shows an empty field and hides the delete button. Any other
        // value is shown rounded to one decimal.
        if (new BigDecimal(entity.getScale()).compareTo(new BigDecimal(0)) == 0) {
            editText.setText("");
            deleteBtn.setVisibility(View.GONE);
        } else {
            editText.setText(AbMathUtil.roundToString(entity.getScale(), 1));
        }

        Glide.with(context).load(URLConstant.getPicThumbUrl(entity.getIcon())).apply(GlideUtils.HeadCircleOpt()).into(img);

        // Puts the cursor in the amount field and raises the keyboard, so the value can be typed
        // straight away.
        showSoftInput(editText);

        // The tags must be set before the loop below, which looks up tag views by index. Example:
        // a stored month 3 colours the tag at index 2, the third label.
        tagCloudLinkView.setTags(timelist);

        // 选择
        for (Integer integer : entity.getOnMarketMonthList()) {
            TagView tagView = tagCloudLinkView.getTagView(integer - 1);
            tagView.setTagBackgroundColor(selectColorInt);
            tagView.setTagTextColor(selectTextColorInt);
        }

        tagCloudLinkView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The tag at position maps to month position + 1, so the first tag toggles month
                // 1. The set removes or adds that month value, and the tag colours are switched to
                // match.
                TagView tagView = tagCloudLinkView.getTagView(position);
                if (selectTimeList.contains(position + 1)) {
                    selectTimeList.remove(position + 1);
                    tagView.setTagBackgroundColor(grayColorInt);
                    tagView.setTagTextColor(unselectTextColorInt);
                } else {
                    selectTimeList.add(position + 1);
                    tagView.setTagBackgroundColor(selectColorInt);
                    tagView.setTagTextColor(selectTextColorInt);
                }

            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    @OnClick({R.id.top_img_back, R.id.business_scope_confirm_btn, R.id.business_scope_delete_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_img_back:
                KeyboardUtils.hideSoftInput(context, editText);
                finish();
                break;
            case R.id.business_scope_confirm_btn:
                // Confirm first rejects an empty field. It then turns a lone "." into "0" so that
                // the text parses, and the zero check below rejects that value.
                String newValue = editText.getText().toString();
                if (TextUtils.isEmpty(newValue)) {
                    AbToastUtil.showToast(context, "请填写经营规模");
                    return;
                }
                if (newValue.equals(".")) {
                    newValue = "0";
                }

                // The check uses the value rounded to one decimal, so input such as "0" or "0.0"
                // is refused.
                if (AbMathUtil.round(Double.valueOf(newValue), 1).compareTo(new BigDecimal(0)) == 0) {
                    AbToastUtil.showToast(context, "数量不能为0！");
                    return;
                }

                // The set is copied into a list for the request. The raw text, not the rounded
                // value, is what gets parsed into the scale.
                commit(entity, newValue, new ArrayList<>(selectTimeList));

                break;
            case R.id.business_scope_delete_btn:
                delete(entity);
                break;
        }
    }

    private void showSoftInput(EditText mEtSearch) {
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        KeyboardUtils.showInputMethodWithDelay(context, mEtSearch);
    }

    /**
     * Deletes by the item's id; the shared callback closes the screen on success.
     */
    private void delete(UserScaleEntity userScaleCmtAnalysis) {
        NetTask.SharedInstance().create(HttpApi.Scope.class).delete(userScaleCmtAnalysis.getId()).enqueue(callback);
    }

    /**
     * Builds the request body from the item's id, the parsed amount and the chosen months.
     */
    private void commit(UserScaleEntity operation, String scale, List<Integer> times) {
        UserScaleCmtAnalysis analysis = new UserScaleCmtAnalysis();
        analysis.setOperationScaleId(operation.getId());
        analysis.setScale(Double.valueOf(scale));
        analysis.setOnMarketMonthList(times);

        NetTask.SharedInstance().create(HttpApi.Scope.class).commit(analysis).enqueue(callback);
    }

    /**
     * Shared by commit and delete. On success the keyboard is hidden and the screen finishes, so
     * BusiScopeAct reloads in onResume. On failure the screen stays open with the server message,
     * so the user can try again.
     */
    private com.dalsaren.netapi.HttpCallback.Callback callback = new com.dalsaren.netapi.HttpCallback.Callback<String, TaskBean>(String.class) {
        @Override
        protected void onSuccess(String res) {
            KeyboardUtils.hideSoftInput(context, editText);
            finish();
        }

        @Override
        protected void onFail(String message) {
            AbToastUtil.showToast(context, message);
            KeyboardUtils.hideSoftInput(context, editText);
        }

        @Override
        protected void onTokenFail(String message) {

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.business_scope_edit_act;
    }
}
