/*
 * Screen where a user rates an ordered item. It reads an OrderEntity from the intent and fetches
 * the evaluation template for that order's id. It then shows the item card, a tag cloud, and star
 * rows titled by the template's types. Tapping tags toggles them in an insertion-ordered set.
 * Tapping OK builds an EvaluateForm from the ratings, the typed text and the chosen tags, and
 * posts it. toEvaluateEntity is shared by the fetch callback, the tag listener and the submit
 * step. On a successful submit an order-state event is posted on EventBus, and a dialog opens
 * whose OK button closes the screen.
 */
package com.dalsaren.module.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.goods.bean.EvaluateTagEntity;
import com.dalsaren.module.order.bean.EvaluateForm;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.bean.TOEvaluateEntity;
import com.dalsaren.module.order.bean.TOEvaluateTypeEntity;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.module.order.dialog.EvaluateOkDialog;
import com.dalsaren.module.order.view.OrderCardView;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the OK and back buttons through onClick. It also acts as the success dialog's listener,
 * so the dialog can close this activity.
 */
public class OrderEvaluateAct extends BaseActivity implements View.OnClickListener, EvaluateOkDialog.SetOkOrCancelOnClickListener {

    @BindView(R.id.top_txt)
    TextView top_txt;
    @BindView(R.id.order_card_item)
    RelativeLayout itemLayout;

    @BindView(R.id.order_eval_rbar1)
    MaterialRatingBar ratingBar1;
    @BindView(R.id.order_eval_rbar2)
    MaterialRatingBar ratingBar2;
    @BindView(R.id.order_eval_rbar3)
    MaterialRatingBar ratingBar3;

    @BindView(R.id.order_eval_rbar_title_1)
    TextView rattTitleTv1;
    @BindView(R.id.order_eval_rbar_title_2)
    TextView rattTitleTv2;
    @BindView(R.id.order_eval_rbar_title_3)
    TextView rattTitleTv3;

    @BindView(R.id.order_eval_tag)
    TagContainerLayout tagCloudLinkView;
    @BindView(R.id.et_content)
    EditText contET;

    private int unselectTextColorInt;//文字颜色
    private int selectColorInt;//选中颜色
    private int grayColorInt;//灰色边框
    /**
     * Loaded from the same colour resource as selectColorInt, so a selected tag's border and text
     * match.
     */
    private int selectTextColorInt;

    /**
     * Starts as an empty entity and is replaced by the fetched one. The tag listener indexes its
     * tag list by position, so it must be the same list the tag cloud was filled from.
     */
    private TOEvaluateEntity toEvaluateEntity=new TOEvaluateEntity();
    /**
     * Reused across submits: its star list is cleared and refilled each time, and its content and
     * tags are overwritten.
     */
    private EvaluateForm evaluateNewForm=new EvaluateForm();
    private OrderEntity orderListEntity;
    /**
     * Filled in initView in display order. Index i pairs a bar and a title with the i-th
     * evaluation type.
     */
    private List<RatingBar> ratingBars=new ArrayList<>();
    private List<TextView> rattTitleTvs=new ArrayList<>();
    private List<EvaluateForm.EvaluateStarForm> starFormList=new ArrayList<>();
    /**
     * LinkedHashSet keeps tags in the order the user picked them, which is the order they are
     * sent. contains and remove look up the entity objects taken from the fetched tag list.
     */
    private Set<EvaluateTagEntity> tagEntitySet=new LinkedHashSet<>();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        //获取传递过来的订单信息
        orderListEntity = (OrderEntity) getIntent().getSerializableExtra("intent_content1");

        grayColorInt = context.getResources().getColor(R.color.ali_txt_line);
        unselectTextColorInt = context.getResources().getColor(R.color.ali_txt_light);
        selectColorInt = context.getResources().getColor(R.color.ali_txt_orange);
        selectTextColorInt = context.getResources().getColor(R.color.ali_txt_orange);

        // initView fills the bar and title lists and installs the tag listener before the fetch
        // starts, so setData and onClick can rely on them.
        initView();
        // The passed order's id is used both for this fetch and for the later submit.
        doTask(orderListEntity.getId());
    }

    private void initView() {
        top_txt.setText("订单评价");
        // The three bars and titles go into lists so setData and onClick can address them by
        // evaluation-type index.
        ratingBars.addAll(Arrays.asList(ratingBar1,ratingBar2,ratingBar3));
        rattTitleTvs.addAll(Arrays.asList(rattTitleTv1,rattTitleTv2,rattTitleTv3));
        tagCloudLinkView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // position indexes both the tag views and the fetched tag list; they line up
                // because setData added the tags in that list's order. For example, tapping
                // position 2 once adds the third tag and turns it orange, and tapping it again
                // removes it and restores gray.
                TagView tagView = tagCloudLinkView.getTagView(position);
                EvaluateTagEntity tag = toEvaluateEntity.getEvaluateTags().get(position);
                if(tagEntitySet.contains(tag)) {
                    tagEntitySet.remove(tag);
                    tagView.setTagBorderColor(grayColorInt);
                    tagView.setTagTextColor(unselectTextColorInt);
                } else {
                    tagEntitySet.add(tag);
                    tagView.setTagBorderColor(selectColorInt);
                    tagView.setTagTextColor(selectTextColorInt);
                }
            }

            // Long clicks and cross clicks on tags do nothing.
            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {


            }
        });
    }

    private void setData(TOEvaluateEntity data) {
        // A fetch with no body leaves the card, tags and titles unfilled.
        if (data == null) {
            return;
        }
        // OrderCardView renders from a RefundApplyOptAnalysis over an OrderEntity. A new entity
        // carrying only the serving summary is built to draw the item card into itemLayout.
        OrderEntity orderRecordsEntity= new OrderEntity();
        orderRecordsEntity.setServing(data.getSimpleServingVO());
        new OrderCardView(context,itemLayout,new RefundApplyOptAnalysis(orderRecordsEntity));
        for (int i=0;i<data.getEvaluateTags().size();i++){
            tagCloudLinkView.addTag(data.getEvaluateTags().get(i).getName());
        }
        // Titles go to rows by index, so type i labels the (i+1)-th bar. The submit step pairs
        // bars and types in the same order.
        for(int i=0;i<data.getEvaluateTypeVOS().size();i++){
            rattTitleTvs.get(i).setText(data.getEvaluateTypeVOS().get(i).getTypeName()+"：");
        }
    }

    @OnClick({R.id.btn_ok, R.id.top_img_back})
    @Override
    public void onClick(View v) {
        // Drops a tap that arrives too soon after the previous one, on top of the binding's own
        // debouncing, so a quick double tap on OK does not submit twice.
        if (LimitFastClick.isFastClick()){return;}
        switch (v.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.btn_ok:
                //点确定了
                showLoading();
                // Rebuilt on every submit, so a retry after a failed submit does not duplicate the
                // stars.
                starFormList.clear();
                // Sends only as many stars as both the bars and the fetched types allow; with no
                // fetched type list, none are sent. For example, with three bars and two types,
                // typeCount is 2 and the third bar is ignored.
                int typeCount = toEvaluateEntity.getEvaluateTypeVOS() == null ? 0
                        : Math.min(ratingBars.size(), toEvaluateEntity.getEvaluateTypeVOS().size());
                for (int i = 0; i < typeCount ; i++) {
                    // EvaluateStarForm is an inner class, so creating it needs an outer
                    // EvaluateForm instance. That throwaway instance is not the form that gets
                    // submitted.
                    EvaluateForm.EvaluateStarForm evaluateStarForm=new EvaluateForm().new EvaluateStarForm();
                    // An untouched bar reads 0 and is sent as 1 star, so the lowest score
                    // submitted is 1. For example, readings 0 and 4.5 become 1 and 4.5.
                    evaluateStarForm.setStar(ratingBars.get(i).getRating()==0?1:ratingBars.get(i).getRating());
                    evaluateStarForm.setType(toEvaluateEntity.getEvaluateTypeVOS().get(i).getType());
                    starFormList.add(evaluateStarForm);
                }
                evaluateNewForm.getEvaluateStarForms().clear();
                evaluateNewForm.getEvaluateStarForms().addAll(starFormList);
                evaluateNewForm.setContent(contET.getText().toString());
                // Tags are copied into a new list in selection order, so later toggles do not
                // change the list held by this form.
                evaluateNewForm.setEvaluateTagForms(new ArrayList<>(tagEntitySet));
                doBntTask(orderListEntity.getId(),evaluateNewForm);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading indicator whenever the screen leaves the foreground, including while a
        // submit is still pending.
        dismissLoading();
    }

    /**
     *  评价 规格（列表）
     */
    private void doTask(Long orderItemId){
        // The result arrives asynchronously. onSuccess stores the entity before calling setData,
        // so tag taps and submit read the same data that is displayed.
        NetTask.SharedInstance().create(HttpApi.Evaluation.class).getCmtInfo(orderItemId)
                .enqueue(new com.dalsaren.netapi.HttpCallback.Callback<TOEvaluateEntity,TaskBean>(TOEvaluateEntity.class) {
                    @Override
                    protected void onSuccess(TOEvaluateEntity bean) {
                        dismissLoading();
                        toEvaluateEntity=bean;
                        setData(bean);
                    }

                    @Override
                    protected void onFail(String message) {
                        AbToastUtil.showToast(context, message);
                        dismissLoading();
                    }
                });
    }

    /**
     *  提交评价
     */
    private void doBntTask(Long orderItemId, EvaluateForm evaluateForm){
        NetTask.SharedInstance().create(HttpApi.Evaluation.class).orderEvaluateCommit(orderItemId,evaluateForm)
                .enqueue(new com.dalsaren.netapi.HttpCallback.Callback<String,TaskBean>(String.class) {
                    @Override
                    protected void onSuccess(String bean) {
                        //弹窗
                        EventBus.getDefault().post(new Event.OrderStateChangeEvent().new Order());
                        dismissLoading();
                        dataOk();
                    }

                    @Override
                    protected void onFail(String message) {
                        // A failed submit shows the message and hides the loading indicator; the
                        // entered data is kept for retry.
                        AbToastUtil.showToast(context, message);
                        dismissLoading();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_eval_act;
    }

    private void dataOk() {
        // The activity is passed as the dialog's listener, so finishOkBtn closes this screen once
        // the user confirms.
        EvaluateOkDialog evaluateOkDialog = new EvaluateOkDialog(this, this);
        evaluateOkDialog.show(this);
    }

    @Override
    public void finishOkBtn() {
        finish();
    }
}
