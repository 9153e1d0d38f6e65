/*
 * Shows one video course: it reads a course id from the intent and fetches the course to fill the
 * header, author, tag and HTML brief. It also sets up an embedded player sized 16:9 to the screen
 * width, with the video URL and a cover image. A second request, started alongside the fetch,
 * reports a view for the same id and ignores its result. The player is driven through the
 * VideoPlayerManager singleton: suspended on stop, resumed on restart, and released on back or
 * destroy. The top-right button opens a share dialog that builds its payload from the entity
 * currently held.
 */
package com.dalsaren.module.common.expert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.expert.bean.CourseEntity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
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

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class CourseVideoDtlAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView topTitle;
    @BindView(R.id.top_img_right)
    ImageView topRightImg;
    @BindView(R.id.top_img_back)
    ImageView topLeftImg;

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
    @BindView(R.id.course_dtl_player)
    VideoPlayer videoPlayer;

    /**
     * Starts as the intent extra; setInfo replaces it with the server's id.
     */
    private Long id;
    /**
     * Default object until the first successful load, so a share tapped before then reads from
     * this empty entity.
     */
    private CourseEntity entity = new CourseEntity();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // A missing extra becomes 0, and both requests below send that value.
        id = getIntent().getLongExtra("id",0);

        topTitle.setText("课程详情");
        topRightImg.setImageResource(R.mipmap.share_black_44);

        // Both requests start before either returns and use the same id, so the order of their
        // responses is not fixed.
        getCourseDtl();
        addPlayTimes();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback whenever the activity is no longer visible; onRestart resumes it.
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The manager gets the first chance at Back; when it returns true the press is consumed
        // and the activity stays open.
        if (VideoPlayerManager.instance().onBackPressed()){
            return;
        }
        // Otherwise the player is released before the activity finishes.
        VideoPlayerManager.instance().releaseVideoPlayer();
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VideoPlayerManager.instance().resumeVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        // Clears RichText's state held for this activity and releases the player before the base
        // class tears down.
        RichText.clear(activity);
        VideoPlayerManager.instance().releaseVideoPlayer();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.expert_course_dtl_act;
    }



    @OnClick({R.id.top_img_back,R.id.top_img_right})
    public void onClick(View v) {
        if (LimitFastClick.isFastClick()) return;
        switch (v.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                WXShareDialog dialog = new WXShareDialog();
                // The dialog's callback receives the chosen target index, which WXUtils.getTarget
                // turns into the share type.
                dialog.create(context, false, new WXShareDialog.DialogPick() {

                    @Override
                    public void selected(int which) {
                        WXshareAnalysis share = new WXshareAnalysis();
                        share.setTitle(entity.getCourseName());
                        share.setDesc(entity.getCourseBrief());
                        // Title, brief, cover image and course id all come from the entity held at
                        // the moment of the tap.
                        share.setPicUrl(URLConstant.getPicShareUrl(entity.getCourseImage()));
                        share.setUrl(URLConstant.getCourseDtlShareUrl(String.valueOf(entity.getId())));
                        share.setType(WXUtils.getTarget(which));
                        share.setShareWhat(3);
                        WXUtils.shareWeb(context, share);
                        // The dialog is dismissed only after shareWeb returns.
                        dialog.dismiss();
                    }
                });
                // Shown through the fragment manager with an empty tag.
                dialog.show(getFragManager(), "");
                break;
        }
    }

    /**
     * Unlike the article screen, the description area renders the course brief rather than the
     * content field.
     */
    public void setInfo(CourseEntity entity){
        if (entity == null) return;
        this.entity = entity;
        this.id = entity.getId();

        titleTv.setText(entity.getCourseName());
        timesTv.setText(entity.getClicks()+"人在看");
        if (TextUtils.isEmpty(entity.getCreateTime())) {
            dateTv.setText("");
        }else {
            dateTv.setText(entity.getCreateTime());
        }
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

        descTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Tapping an image inside the brief opens PhotoAct with the URL taken from the list at the
        // tapped position.
        RichText.fromHtml(entity.getCourseBrief()).autoFix(true).clickable(true).imageClick(new OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                Intent intent = new Intent(activity, PhotoAct.class);
                intent.putExtra("intent_content", imageUrls.get(position));
                activity.startActivity(intent);
            }
        }).into(descTv);
    }

    /**
     * Sizes the player to the stored screen width with a 16:9 height; for example, width 1080
     * gives 1080*9/16 = 607.5, which the cast truncates to 607.
     */
    private void setDtlVideo(CourseEntity entity){
        if (entity == null) return;
        // Changes the existing layout params in place and sets them back, so the new size is
        // applied.
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.width = AppData.SCREEN_WIDTH;
        // 16:9 player
        params.height = (int) (params.width * 9.0f / 16.0f);
        videoPlayer.setLayoutParams(params);
        videoPlayer.setPadding(0,10,0,0);
        videoPlayer.setPlayerType(111);
        // The video path goes through the same URL helper that the images use.
        videoPlayer.setUp(URLConstant.getPicUrl(entity.getVideo()), null);
        // A new controller is built on every call and replaces the previous one on the player; the
        // cover image is loaded into the controller's image view.
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setLoadingType(1);
        Glide.with(this)
                .load(URLConstant.getPicUrl(entity.getCourseImage()))
                .apply(GlideUtils.CardThumbOpt()).into(controller.imageView());
        controller.setHideTime(2000);
        controller.setTopVisibility(false);
        controller.setIdleWidghtShowTpye(3001);
        videoPlayer.setController(controller);
    }

    private void getCourseDtl(){
        NetTask.SharedInstance().create(HttpApi.Expert.class)
                .course(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<CourseEntity, TaskBean>(context,true,CourseEntity.class) {
                    // The text views and the player are both filled from the same response; a null
                    // entity makes each of them return early.
                    @Override
                    public void onSuccess(CourseEntity entity) {
                        setInfo(entity);
                        setDtlVideo(entity);
                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        AbToastUtil.showToast(context,throwable.message);
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context,msg);
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Reports a view for the course; the response is parsed as CourseEntity, but onSuccess does
     * nothing with it.
     */
    private void addPlayTimes(){
        NetTask.SharedInstance().create(HttpApi.Expert.class)
                .courseAddTimes(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new HttpObserver<CourseEntity, TaskBean>(context,true,CourseEntity.class) {
                    @Override
                    public void onSuccess(CourseEntity entity) {

                    }

                    @Override
                    public void onFault(HttpThrowable throwable) {
                        // Failures show a toast and token failures go to login, as in the detail
                        // request, so each request handles a bad token on its own.
                        AbToastUtil.showToast(context,throwable.message);
                    }

                    @Override
                    public void onTokenFail(String msg) {
                        AbToastUtil.showToast(context,msg);
                        intentLogin();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
