/*
 * Shows one course article: it reads a course id from the launching intent, fetches that course
 * over the network, and fills the header, author, tag and HTML body views from the response.
 * doCreate starts the request, and the observer's onSuccess passes the entity to setInfo on the
 * main thread. setInfo also overwrites the stored entity and id. Tapping an image inside the body
 * opens PhotoAct with that image's URL, and the top-bar back button finishes the activity.
 */
package com.dalsaren.module.common.expert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.expert.bean.CourseEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CourseArticleDtlAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.course_dtl_title)
    TextView titleTv;
    @BindView(R.id.course_dtl_icon)
    CircularImageView iconImg;
    @BindView(R.id.course_dtl_name_tv)
    TextView nameTv;
    @BindView(R.id.course_dtl_times_tv)
    TextView timesTv;
    @BindView(R.id.course_dtl_date_tv)
    TextView dateTv;
    @BindView(R.id.course_dtl_tag)
    TagContainerLayout evaluateTag;
    @BindView(R.id.course_dtl_desc_tv)
    TextView descTv;

    /**
     * Boxed id that starts as the intent extra and is replaced by the server's id once setInfo
     * runs.
     */
    private Long id;
    /**
     * Placeholder object until the first successful response, so this field is never null.
     */
    private CourseEntity entity = new CourseEntity();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // A missing "id" extra yields 0, and that value is still sent to the server as it is.
        id = getIntent().getLongExtra("id",0);

        topTitle.setText("课程详情");

        // The views are already bound at this point, which matters because getCourseDtl's callback
        // writes into them.
        getCourseDtl();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.expert_course_dtl_article_act;
    }

    @OnClick({R.id.top_img_back})
    public void onClick(View v) {
        // LimitFastClick drops taps that come too soon after the previous one, on top of the
        // binder's own debouncing.
        if (LimitFastClick.isFastClick()) return;
        switch (v.getId()) {
            case R.id.top_img_back:
                finish();
                break;
        }
    }

    /**
     * Called from the fetch callback; a null entity leaves both the fields and the views
     * untouched.
     */
    public void setInfo(CourseEntity entity){
        if (entity == null) return;
        this.entity = entity;
        this.id = entity.getId();

        titleTv.setText(entity.getCourseName());
        timesTv.setText(entity.getClicks()+"人在看");
        // An empty or null create time clears the date view instead of leaving any earlier text.
        if (TextUtils.isEmpty(entity.getCreateTime())) {
            dateTv.setText("");
        }else {
            dateTv.setText(entity.getCreateTime());
        }
        // Hides the tag row when there is no category, so no empty chip area is left; otherwise
        // the category string is handed to setTags.
        if (TextUtils.isEmpty(entity.getCourseCategory())){
            evaluateTag.setVisibility(View.GONE);
        }else {
            evaluateTag.setVisibility(View.VISIBLE);
            evaluateTag.setTags(entity.getCourseCategory());
        }

        nameTv.setText(entity.getName());
        Glide.with(this).load(URLConstant.getPicUrl(entity.getHeadImage()))
                .apply(GlideUtils.CardThumbOpt())
                .into(iconImg);

        // LinkMovementMethod is needed for link spans in the rendered HTML to react to taps.
        descTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The body is the entity's content HTML; imageClick receives the list of image URLs found
        // in it together with the tapped index.
        RichText.fromHtml(entity.getContent()).autoFix(true).clickable(true).imageClick(new OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                Intent intent = new Intent(activity, PhotoAct.class);
                intent.putExtra("intent_content", imageUrls.get(position));
                activity.startActivity(intent);
            }
        }).into(descTv);
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread. RxLife binds
     * the subscription to this activity's lifecycle, so callbacks stop once the activity ends.
     */
    private void getCourseDtl(){
        NetTask.SharedInstance().create(HttpApi.Expert.class)
                .course(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<CourseEntity, TaskBean>(context,true,CourseEntity.class) {
                    @Override
                    public void onSuccess(CourseEntity entity) {
                        setInfo(entity);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // A failure only shows a toast, and the views keep whatever they already
                        // showed.
                        AbToastUtil.showToast(context,throwable.message);
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context,msg);
                        // On a token failure the message is shown first, then intentLogin is
                        // called.
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
