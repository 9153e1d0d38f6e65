/*
 * Runs a feedback screen where the user picks a category, types a description and attaches up to
 * five images. imgBeanList backs the image grid and, while it holds fewer than five images, ends
 * with an entry whose path is "add" that serves as the add tile. Each change to the list starts an
 * upload of its images through PushImgUtils, whose keys are written into analysis. Submitting
 * polls taskSize on a Timer every second; once no upload is pending it posts to the DoBtnTask
 * handler, which checks the description and calls update to send analysis. uploadSeq lets only the
 * newest upload's result count.
 */
package com.dalsaren.module.home.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.global.AppConstants;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.home.my.bean.SuggestAnalysis;
import com.dalsaren.module.order.adapter.OrderImageAdapter;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannelor.fmh.ui.recycleview.AutoHeightGridLayoutManager;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 意见反馈
 */
public class SuggestAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.suggest_act;
    }

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.suggest_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.suggest_act_et)
    AutoCompleteTextView descEt;
    @BindView(R.id.suggest_act_btn)
    AppCompatButton cmtBtn;
    /**
     * Request body for update: holds the chosen category, the description and the uploaded image
     * keys.
     */
    private SuggestAnalysis analysis = new SuggestAnalysis();
    private OrderImageAdapter orderImageAdapter;
    private static final int ACT_REQUEST = 1;
    private List<ImageBean> imgBeanList = new ArrayList<>();
    /**
     * Nonzero while an upload runs; the submit poll proceeds only at 0, which both upload
     * callbacks and the empty-list path restore.
     */
    private int taskSize = 0;//上传任务标识
    /**
     * Numbers each upload; only the latest one may record keys or clear taskSize.
     */
    private int uploadSeq = 0;
    /**
     * Replaced by a fresh Timer on every submit, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Created along with the activity, so this Handler uses the main thread's looper and
     * handleMessage may touch views; the timer thread only sends it a message.
     */
    private DoBtnTask doBtnTask = new DoBtnTask();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("意见反馈");
        // Default category, the same one the first radio button sets, so analysis carries a
        // question before any radio change.
        analysis.setQuestion("功能异常");
        setRecyclerView();
    }

    @OnClick({R.id.top_img_back, R.id.suggest_act_btn})
    public void onClick(View view) {
        // Clicks that LimitFastClick flags never reach the switch, so they neither finish the
        // screen nor start a submit.
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.top_img_back:
                this.finish();
                break;
            case R.id.suggest_act_btn:
                // Submit waits for pending uploads; loading is shown now and hidden only on a
                // validation or network failure, or the screen finishes on success.
                timerStart();
                break;
        }
    }

    @OnCheckedChanged({R.id.suggest_act_rbtn1, R.id.suggest_act_rbtn2, R.id.suggest_act_rbtn3})
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        // Checked-change events also arrive with false when a button is unchecked; only a true
        // event sets the category, so the button being unchecked cannot overwrite the one just
        // chosen.
        switch (button.getId()) {
            case R.id.suggest_act_rbtn1:
                if (isChecked) {
                    analysis.setQuestion("功能异常");
                }
                break;
            case R.id.suggest_act_rbtn2:
                if (isChecked) {
                    analysis.setQuestion("产品建议");
                }
                break;
            case R.id.suggest_act_rbtn3:
                if (isChecked) {
                    analysis.setQuestion("其他反馈");
                }
                break;
        }
    }

    /**
     * Ignores msg.what and performs the final validation and submit on the handler's thread.
     */
    private class DoBtnTask extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // An empty description aborts the submit and hides loading, keeping the uploaded image
            // keys in analysis for the next attempt.
            if (TextUtils.isEmpty(descEt.getText().toString())) {
                AbToastUtil.showToast(context, "请填写问题描述");
                dismissLoading();
                return;
            }
            analysis.setDescription(descEt.getText().toString());
            update();
        }
    }

    //启动定时器，等待图片上传完成后提交
    private void timerStart() {
        showLoading();
        // Any earlier poll is cancelled first, so two timers cannot each post a submit.
        timerCancel();
        timer = new Timer();
        // The first check runs immediately (delay 0) and then every 1000 ms, so with no upload
        // pending the submit is posted at once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (taskSize == 0) {
                    Message msg = new Message();
                    msg.what = 1;
                    doBtnTask.sendMessage(msg);
                    // Cancelling from inside run stops later ticks, so each timer posts at most
                    // one message.
                    timerCancel();
                }
            }
        }, 0, 1000);
    }

    //取消定时器
    private void timerCancel() {
        // The null check matters because the poll task nulls timer after firing, and onDestroy may
        // call this again afterwards.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        timerCancel();
        // Drops a submit message already queued, so handleMessage cannot run after the views are
        // gone.
        doBtnTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 提交意见反馈
     */
    private void update() {
        // Sends analysis as it stands: the image keys come from the last upload that finished, or
        // are empty after a failure or an empty list.
        NetTask.SharedInstance().create(HttpApi.Other.class).suggest(analysis).enqueue(new Callback<String, TaskBean>(String.class) {
            @Override
            protected void onSuccess(String result) {
                AbToastUtil.showToast(context, "提交成功，谢谢您的反馈");
                // On success the activity closes rather than dismissing the loading indicator.
                SuggestAct.this.finish();
            }

            @Override
            protected void onFail(String message) {
                AbToastUtil.showToast(context, message);
                // Failure hides loading so the user can submit again.
                dismissLoading();
            }

            @Override
            protected void onTokenFail(String message) {
                activity.intentLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Existing ImageBean objects are reused by index, extra results are appended and surplus
        // entries trimmed. Example: two entries before and three picked now gives new media at 0
        // and 1, a third entry appended, then an add entry since 3 < 5, four entries in all.
        if (resultCode == RESULT_OK && requestCode == ACT_REQUEST) {
            List<LocalMedia> resultImages = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < resultImages.size(); i++) {
                if (imgBeanList.size() - 1 < i)
                    imgBeanList.add(new ImageBean(resultImages.get(i)));
                else
                    imgBeanList.get(i).setLocalMedia(resultImages.get(i));
            }
            // Trims when fewer images come back than before, e.g. four entries and two results
            // drops the last two.
            while (imgBeanList.size() > resultImages.size())
                imgBeanList.remove(imgBeanList.size() - 1);
            // With five images no add tile is appended, which caps the grid at five entries.
            if (resultImages.size() < 5) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                imgBeanList.add(new ImageBean(localMedia));
            }
            orderImageAdapter.notifyDataSetChanged();
            //刷新数据完毕 上传图片
            doUpTokenTask(imgBeanList);
        } else if (requestCode == ACT_REQUEST && imgBeanList.size() < 5) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("add");
            imgBeanList.add(new ImageBean(localMedia));
            orderImageAdapter.notifyDataSetChanged();
        }
    }

    private void setRecyclerView() {
        orderImageAdapter = new OrderImageAdapter(context, imgBeanList);
        orderImageAdapter.setOnItemClickListener(onItemClickListener);
        orderImageAdapter.setOnItemChildClickListener(onItemChildClickListener);
        recyclerView.setLayoutManager(new AutoHeightGridLayoutManager(context, 5, 1, false));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context)
                        .color(context.getResources().getColor(R.color.white))
                        .size((int) AbViewUtil.dip2px(context, 10))
                        .build());
        recyclerView.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(context)
                        .color(context.getResources().getColor(R.color.white))
                        .size((int) AbViewUtil.dip2px(context, 10))
                        .build());
        recyclerView.setAdapter(orderImageAdapter);
        // The grid starts with only the add tile.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath("add");
        imgBeanList.add(new ImageBean(localMedia));
        orderImageAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping any tile strips a trailing add entry before opening the selector, so only real
     * images go in as preselected media; onActivityResult puts the tile back.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        if (imgBeanList.size() > 0) {
            if (imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath().equals("add")
                    )
                imgBeanList.remove(imgBeanList.size() - 1);
        }
        startImageSelector();
    };
    /**
     * Removes the entry at position, then re-adds an add tile when 1–4 entries remain without one,
     * e.g. five images minus one gives four plus the tile. An emptied list gets no tile. The new
     * upload then replaces the previous keys.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        imgBeanList.remove(position);
        if (imgBeanList.size() > 0 && imgBeanList.size() < 5) {
            if (!imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath().equals("add")) {//最后一个不是添加标签时
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                imgBeanList.add(new ImageBean(localMedia));
            }
        }
        adapter.notifyDataSetChanged();
        doUpTokenTask(imgBeanList);
    };


    public void doUpTokenTask(List<ImageBean> imgBeanList) {
        taskSize = 1;
        // taskSize and the sequence number are set before any early return, so an older upload
        // still running is superseded even when this call finds nothing to upload.
        final int seq = ++uploadSeq;
        // The trimmed copy is what gets uploaded, so later edits to the grid list change neither
        // what this upload sends nor which keys it records.
        final List<ImageBean> beanList = new ArrayList<>(imgBeanList);//将列表复制给新列表
        // With 2–4 entries the last is taken to be the add tile and dropped; e.g. three images
        // plus the tile uploads three.
        if (beanList.size() < 5 && beanList.size() > 1) {//上传的时候如果不够5张删除标识那一张
            beanList.remove(beanList.size() - 1);
        } else if (beanList.size() == 5) {//上传的时候如果够了5张最后一张是add的时候移除
            if (beanList.get(4).getLocalMedia().getPath().equals("add"))
                beanList.remove(beanList.size() - 1);
        } else if (beanList.size() == 1) {
            Log.d(PushImgUtils.class.getSimpleName(), "上传列表为空");
            analysis.getImages().clear();
            taskSize = 0;
            return;
        }
        final PushImgUtils pushImgUtils = new PushImgUtils();
        pushImgUtils.upLoadImages(beanList, AppData.QiNiuToken, new PushImgUtils.UploadMutliListener() {
            @Override
            public void onUploadMutliSuccess() {
                Log.d(PushImgUtils.class.getSimpleName(), "全部上传成功");
                // A stale success returns here, leaving taskSize at 1 for the newer upload to
                // clear.
                if (seq != uploadSeq) return;
                analysis.getImages().clear();
                // Keys are recorded in list order and replace any from earlier uploads.
                for (ImageBean imageBean : beanList) {
                    analysis.getImages().add(imageBean.getKey());
                }
                taskSize = 0;
            }

            @Override
            public void onUploadMutliFail(Error e) {
                Log.d(PushImgUtils.class.getSimpleName(), "上传失败");
                if (seq != uploadSeq) return;
                analysis.getImages().clear();
                // A failed upload still clears taskSize, so a waiting submit goes ahead with no
                // images.
                taskSize = 0;
            }
        });
    }

    private void startImageSelector() {
        // Current list entries are passed as already selected; when opened from a tile tap, the
        // add entry has been removed beforehand.
        List<LocalMedia> selectMedias = new ArrayList<>();
        for (ImageBean imageBean : imgBeanList) {
            selectMedias.add(imageBean.getLocalMedia());
        }
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())//图片
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(5)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .isCamera(true)// 是否显示拍照按钮
                .setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)//自定义拍照保存路径
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步或异步压缩
                .compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)// 自定义压缩存储地址
                .glideOverride(160, 160)// glide加载宽高
                .selectionMedia(selectMedias)// 传入已选图片
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(ACT_REQUEST);//结果回调onActivityResult code
    }
}
