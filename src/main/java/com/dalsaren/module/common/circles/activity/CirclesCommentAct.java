/*
 * Screen where the user writes a reply and saves it through the circles reply API. Text typed in
 * the edit box goes straight into the form. In comment mode, a three-column grid lets the user
 * pick up to three images, which upload as soon as they are chosen. On save, a Timer polls
 * taskSize every 500 ms until the upload callbacks set it to 0. It then sends a message to the
 * DoBtnTask handler, which runs doTask on the main thread. taskSize is shared by three parties:
 * the picker result sets it, the upload callbacks clear it, and the poller reads it.
 */
package com.dalsaren.module.common.circles.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppConstants;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.circles.adapter.CirclesCommentImgAdapter;
import com.dalsaren.module.common.circles.bean.CirclesCommentForm;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CirclesCommentAct extends BaseActivity {

    @BindView(R.id.top_txt)
    TextView toptxt;

    @BindView(R.id.top_txt_right)
    TextView topRightTxt;

    @BindView(R.id.circles_comment_edit)
    TextInputEditText commentEt;

    @BindView(R.id.circles_comment_rv)
    RecyclerView imgRv;

    /**
     * Request body; its content, parent id, comment flag and image keys are filled in as the user
     * acts, then sent as-is by doTask.
     */
    private CirclesCommentForm circlesCommentForm = new CirclesCommentForm();

    /**
     * Grid items in display order; a trailing item whose media path is "add" is the plus tile, not
     * a real image.
     */
    public List<ImageBean> imgBeanList = new ArrayList<>();

    private CirclesCommentImgAdapter postImgAdapter;

    /**
     * 上传任务的数量控制，如果为0，代表所有图片token上传完毕
     **/
    private int taskSize = 0;
    /**
     * Replaced by a fresh Timer on each save, because a cancelled Timer cannot take new tasks.
     */
    private Timer timer = new Timer();
    private CirclesCommentAct.DoBtnTask doBtnTask = new CirclesCommentAct.DoBtnTask();
    /**
     * Created with the activity on the main thread, so handleMessage and posted runnables run on
     * the main looper even when sent from the Timer or upload threads.
     */
    private class DoBtnTask extends Handler {
        @Override
        public void handleMessage(Message msg) {
            doTask();
        }
    }
    private int topicId;//跟帖id
    private int id;//回复id
    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        toptxt.setText("回复");
        topRightTxt.setText("保存");


        //回复传id，跟帖传topicId
        id = getIntent().getIntExtra("id", -1);
        // With no "intent_content" extra, topicId stays -1, which selects comment mode: parent id
        // null, comment flag true, and the image grid shown.
        topicId = getIntent().getIntExtra("intent_content", -1);

        circlesCommentForm.setParentId(topicId==-1?null:topicId);//跟帖id == null
        circlesCommentForm.setComment(topicId==-1);//跟帖 comment =false

        commentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                circlesCommentForm.setContent(editable.toString());
            }
        });

        // Only comment mode builds the adapter; in the other mode postImgAdapter stays null and
        // the grid is hidden.
        if (circlesCommentForm.isComment()) {
            imgRv.setVisibility(View.VISIBLE);
            //至少添加一个"+"号
            LocalMedia addMedia = new LocalMedia();
            addMedia.setPath("add");
            imgBeanList.add(new ImageBean(addMedia));
            postImgAdapter = new CirclesCommentImgAdapter(context, imgBeanList);
            postImgAdapter.setHasStableIds(true);
            postImgAdapter.setOnItemClickListener(onItemClickListener);
            imgRv.setHasFixedSize(true);
            imgRv.setLayoutManager(new GridLayoutManager(context, 3));
            imgRv.setAdapter(postImgAdapter);
        } else {
            imgRv.setVisibility(View.GONE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.circles_comment_edit_act;
    }

    /**
     * Stopping the timer and clearing queued messages keeps doTask from firing a reply after the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        timerCancel();
        doBtnTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back, R.id.top_txt_right})
    public void onClick(View v) {
        // On top of the binding's own debouncing, clicks that come too quickly after the last one
        // are ignored.
        if (!LimitFastClick.isFastClick()) {
            switch (v.getId()) {
                case R.id.top_img_back:
                    KeyboardUtils.hideSoftInput(context, commentEt);
                    finish();
                    break;

                case R.id.top_txt_right:
                    KeyboardUtils.hideSoftInput(context, commentEt);
                    if (checkInfo()) {
                        // In comment mode, the save must wait for image uploads to finish, so it
                        // goes through the poller; otherwise it replies at once.
                        if (circlesCommentForm.isComment()) {
                            timerStart();
                        } else {
                            doTask();
                        }
                    }
                    break;
            }
        }
    }

    private boolean checkInfo() {
        if (TextUtils.isEmpty(circlesCommentForm.getContent())) {
            AbToastUtil.showToast(context, "请输入评论内容！");
            return false;
        }
        return true;
    }

    private void doTask() {
        // Posts reply(id, form) on the io scheduler and handles the result on the main thread,
        // bound to this activity's lifecycle through RxLife.
        NetTask.SharedInstance().create(HttpApi.Circles.class).reply(id, circlesCommentForm).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this)).subscribe(new HttpObserver<String, TaskBean>(context, true, String.class) {

            @Override
            public void onSuccess(String data) {
                // Sticky, so a screen that subscribes after this one finishes still receives the
                // reply event.
                EventBus.getDefault().postSticky(new Event.Circles().new reply());
                CirclesCommentAct.this.finish();
            }

            @Override
            public void onFault(HttpThrowable throwable) {
                AbToastUtil.showToast(CirclesCommentAct.this.context, throwable.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onTokenFail(String errMsg) {
                AbToastUtil.showToast(CirclesCommentAct.this.context, errMsg);
            }

        });
    }

    /**
     * Polls every 500 ms from now. The upload callbacks reset taskSize to 0, and polling
     * continues while it stays non-zero.
     */
    private void timerStart() {
        // The loading view stays up while the poller waits; the reply observer is created with its
        // second argument set to true.
        showLoading();
        timerCancel();
        timer = new Timer();
        // The task starts at once (delay 0), so with no upload pending, doTask is queued on the
        // first run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (taskSize == 0) {
                    Message message = new Message();
                    message.what = 1;
                    doBtnTask.sendMessage(message);
                    // Cancelling from inside run stops further polls after the single message, so
                    // doTask is sent only once per save.
                    timerCancel();
                }
            }
        }, 0, 500);
    }

    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // An empty result means the pick was cancelled; the "add" tile removed on the tap is put
        // back while fewer than 3 images fill the grid.
        if (selectList.size() == 0) {     //取消选择
            // Example: with [a, b] and the plus tile removed on the tap, a cancel restores [a, b,
            // add]; with [a, b, c] nothing is added, since three images fill the grid.
            if (imgBeanList.size() < 3 && (imgBeanList.isEmpty()
                    || !imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath().equals("add"))) {
                LocalMedia addMedia = new LocalMedia();
                addMedia.setPath("add");
                imgBeanList.add(new ImageBean(addMedia));
                postImgAdapter.notifyDataSetChanged();
            }
            return;
        }

        //每次在选择完图片之后,先清除列表,重新添加
        imgBeanList.clear();


        // The picker result is the full new selection, because the earlier images were passed in
        // as preselected, so the list is rebuilt from it alone.
        for (int i = 0; i < selectList.size(); i++) {
            ImageBean imageBean = new ImageBean(selectList.get(i));
            imgBeanList.add(imageBean);
        }

        //如果没有满三张,补一张"+"
        if (selectList.size() < 3) {
            // Example: picking 2 images gives [a, b, add] and picking 3 gives [a, b, c].
            LocalMedia addMedia = new LocalMedia();
            addMedia.setPath("add");
            imgBeanList.add(new ImageBean(addMedia));
        }

        postImgAdapter.notifyDataSetChanged();

        // A non-empty selection always leaves at least two items or three images, so any pick
        // starts an upload that replaces the earlier image keys.
        if (imgBeanList.size() > 1) {
            doUpTokenTask(imgBeanList);
        }

    }

    /**
     * Tapping any tile removes the trailing plus tile first, so it is not passed to the picker as
     * a selected image. It then reopens the picker on the current images.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {

        if (imgBeanList.size() > 0) {
            if (imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath().equals("add")) {
                imgBeanList.remove(imgBeanList.size() - 1);
                adapter.notifyDataSetChanged();
            }
        }
        startImageSelector();
    };

    /**
     * taskSize is set to 1 first so the poller keeps waiting until an upload callback clears it.
     */
    public void doUpTokenTask(List<ImageBean> mImageBeanList) {
        // Set before the size checks, so a poll that runs during this method does not see 0 and
        // send early.
        taskSize = 1;
        // Works on a copy, so stripping the plus tile leaves the displayed grid untouched.
        final List<ImageBean> beanList = new ArrayList<>(mImageBeanList);
        // Example: [a, add] becomes [a]; [a, b, add] loses its last item; [a, b, c] is kept whole;
        // a lone [add] means there is nothing to upload, and taskSize is cleared.
        if (beanList.size() < 3 && beanList.size() > 1) {
            //先移除最后一张
            beanList.remove(beanList.size() - 1);
        } else if (beanList.size() == 3) {
            if (beanList.get(2).getLocalMedia().getPath().equals("add")) {
                beanList.remove(beanList.size() - 1);
            }
        } else if (beanList.size() == 1) {
            Log.d(PushImgUtils.class.getSimpleName(), "上传列表为空");
            taskSize = 0;
            return;
        }


        // Uploads with the token held in AppData; exactly one of the two callbacks is expected to
        // clear taskSize and release the poller.
        new PushImgUtils().upLoadImages(beanList, AppData.QiNiuToken, new PushImgUtils.UploadMutliListener() {
            @Override
            public void onUploadMutliSuccess() {
                Log.d(PushImgUtils.class.getSimpleName(), "全部上传成功");
                //图片上传成功
                circlesCommentForm.getImageList().clear();
                // The form's image keys are replaced in the same order as the grid, so an earlier
                // pick never leaves stale keys behind.
                for (ImageBean item : beanList) {
                    circlesCommentForm.getImageList().add(item.getKey());
                }
                taskSize = 0;
            }

            @Override
            public void onUploadMutliFail(Error message) {
                Log.d(PushImgUtils.class.getSimpleName(), "上传失败");
                // Clearing taskSize on failure also releases a waiting save; the toast is posted
                // through the main-thread handler.
                taskSize = 0;
                doBtnTask.post(() -> AbToastUtil.showToast(context, "图片上传失败"));
            }
        });
    }

    private void startImageSelector() {
        // Passing the current images as preselected media lets the picker return the whole new
        // selection; onActivityResult relies on this when it clears the list.
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        for (ImageBean imgBean : imgBeanList) {
            selectList.add(imgBean.getLocalMedia());
        }

        // maxSelectNum(3) matches the three-tile grid limit used by onActivityResult and
        // doUpTokenTask; the result comes back to onActivityResult with request code 1.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(3)
                .isCamera(true)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(false)
                .isZoomAnim(false)
                .setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)
                .compress(false)
                .synOrAsy(true)
                .compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)
                .glideOverride(160, 160)
                .selectionMedia(selectList)
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .forResult(1);
    }
}
