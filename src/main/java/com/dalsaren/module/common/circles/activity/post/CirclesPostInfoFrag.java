/*
 * Collects the title, content and images for a post, uploads newly picked images, and hands the
 * finished form back to the activity to send. imgBeanList backs the image grid and holds, in
 * order, the images already on the form (netImgBeanList), the newly picked ones, and a trailing
 * placeholder whose path is "add" while fewer than 9 tiles are used. Publishing copies the text
 * into the shared form, validates it, and starts a timer that polls once a second until taskSize
 * is 0. The timer then messages a Handler that gathers image keys and calls the activity's post().
 */
package com.dalsaren.module.common.circles.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.global.AppConstants;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseFragment;
import com.dalsaren.module.common.circles.CirclesHelper;
import com.dalsaren.module.common.circles.adapter.CirclesPostImgAdapter;
import com.dalsaren.module.common.circles.bean.CirclesPostForm;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.event.KeyboardUtils;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CirclesPostInfoFrag extends BaseFragment {
    private CirclesPostAct circlesPostAct;

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.top_txt_right)
    TextView topRightTxt;
    @BindView(R.id.circles_post_info_title_et)
    EditText titleTv;
    @BindView(R.id.circles_post_info_cont_et)
    EditText contTv;
    @BindView(R.id.circles_post_info_img_rv)
    RecyclerView imgRv;
    @BindView(R.id.circles_post_info_topic)
    TextView topicTv;

    private CirclesPostImgAdapter postImgAdapter;
    // 用户图片数据建立
    public List<ImageBean> imgBeanList = new ArrayList<>();
    //历史数据
    private List<ImageBean> netImgBeanList = new ArrayList<>();
    // 发布动态填写表
    private CirclesPostForm postForm;

    // 异步 --> 上传图片
    private int taskSize = 0;
    /**
     * Replaced on each timerStart and nulled by timerCancel, because a cancelled Timer cannot
     * schedule again.
     */
    private Timer timer = new Timer();
    /**
     * A Handler bound to the looper of the thread that builds this fragment. Its messages and
     * posted toasts run there, not on the timer thread.
     */
    private DoBtnTask doBtnTask = new DoBtnTask();

    @Override
    protected int getLayoutId() {
        return R.layout.circles_post_info_frag;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        // The cast means this fragment only works inside CirclesPostAct.
        circlesPostAct = (CirclesPostAct) activity;
    }

    @Override
    protected void doActivityCreated() {
        // This is the same object that CirclesPostAct.post() sends, so every edit here reaches the
        // request.
        postForm = circlesPostAct.circlesPostForm;
        /** ------------------------- Top Bar ------------------------- **/
        toptxt.setText("动态发布");
        topRightTxt.setTextColor(resources.getColor(R.color.ali_txt_blue));
        topRightTxt.setText("发布");

        /** ------------------------- 图片 列表 ------------------------- **/
        postImgAdapter = new CirclesPostImgAdapter(context, imgBeanList);
        postImgAdapter.setHasStableIds(true);
        postImgAdapter.setOnItemClickListener(onItemClickListener);
        postImgAdapter.setOnItemChildClickListener(onItemChildClickListener);
        imgRv.setHasFixedSize(true);
        // Three tiles per row, so the limit of 9 fills three rows.
        imgRv.setLayoutManager(new GridLayoutManager(context, 3));
        imgRv.setAdapter(postImgAdapter);

        // Fills the fields and the grid from a form that may have been prefilled for editing.
        setInfo();
    }

    @Override
    public void onDestroy() {
        // Stops a pending poll so it cannot trigger a post after the fragment is gone.
        timerCancel();
        super.onDestroy();
    }

    @OnClick({R.id.top_img_back, R.id.top_txt_right})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) return;
        switch (view.getId()) {
            // Top Bar
            case R.id.top_img_back:
                // Back returns to the topic step instead of closing, and hides the keyboard for
                // both text fields.
                activity.showFragment(0);
                KeyboardUtils.hideSoftInput(context, titleTv);
                KeyboardUtils.hideSoftInput(context, contTv);
                break;
            case R.id.top_txt_right:
                // The text is copied before checkForm so that validation reads the current input.
                postForm.setTitle(titleTv.getText().toString());
                postForm.setContent(contTv.getText().toString());
                if(checkForm()) {
                    // An upload may still be running, so the timer waits for it instead of posting
                    // right away.
                    timerStart();
                }
                break;
        }
    }

    public void setTopicTv() {
        // Relies on the topic fragment having set position first. TYPE_LIST.get throws if the
        // index is out of range.
        topicTv.setText("话题：" + CirclesHelper.TYPE_LIST.get(circlesPostAct.position).getName());
    }

    public void setInfo() {
        titleTv.setText(postForm.getTitle());
        contTv.setText(postForm.getContent());
        netImgBeanList.clear();
        // Each existing image key gets a fresh LocalMedia. The removal listener treats an empty
        // path as marking such an entry.
        for (String img : (postForm.getImages())) {
            netImgBeanList.add(new ImageBean(img, new LocalMedia()));
        }
        // Existing images go to the front. For example, a form with 2 images gives [img1, img2,
        // add], and one with 9 images gives no placeholder.
        imgBeanList.addAll(0, netImgBeanList);
        if(imgBeanList.size() < 9){
            LocalMedia localmedia = new LocalMedia();
            localmedia.setPath("add");
            imgBeanList.add(new ImageBean(localmedia));
        }
    }

    /**
     * The title is checked before the content, and only the first failure shows a toast.
     */
    public boolean checkForm() {
        if (TextUtils.isEmpty(postForm.getTitle())) {
            AbToastUtil.showToast(context,"请填写动态标题！");
            return false;
        } else if (TextUtils.isEmpty(postForm.getContent())){
            AbToastUtil.showToast(context,"请填写动态内容！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rebuilds the form's image list from every tile with a non-empty key, in grid order, so the
     * placeholder and any entry without a key are left out. Then it sends the form.
     */
    private class DoBtnTask extends Handler {
        @Override
        public void handleMessage(Message msg) {
            postForm.getImages().clear();
            for (ImageBean imageBean : imgBeanList) {
                if (!TextUtils.isEmpty(imageBean.getKey())) {
                    postForm.getImages().add(imageBean.getKey());
                }
            }
            circlesPostAct.post();
        }
    }

    private void timerStart() {
        ((CirclesPostAct) activity).showLoading();
        // Cancels any earlier poller so repeated publish taps do not stack timers.
        timerCancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread at once and then every 1000 ms. It fires the message
                // only once, as soon as no upload is pending.
                if(taskSize == 0){
                    Message message = new Message();
                    message.what = 1;
                    doBtnTask.sendMessage(message);
                    timerCancel();
                }
            }
        },0,1000);
    }

    private void timerCancel(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /****************************  图片 相关  *******************************/
    BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, pos) -> {
        // Drops the trailing placeholder before opening the picker. onResult puts it back.
        if (imgBeanList.size() > 0) {
            if ("add".equals(imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath())) {
                imgBeanList.remove(imgBeanList.size() - 1);
            }
        }
        startImageSelector();
    };

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, pos) -> {
        // Existing images always sit at the front of imgBeanList, so pos also indexes the matching
        // entry in netImgBeanList.
        if(TextUtils.isEmpty(imgBeanList.get(pos).getLocalMedia().getPath())) {
            netImgBeanList.remove(pos);
        }
        imgBeanList.remove(pos);

        // Restores the placeholder when 1 to 8 tiles remain. For example, with 9 images and one
        // removed, 8 remain, and since the last tile is not "add", it is appended.
        if (imgBeanList.size() > 0 && imgBeanList.size() < 9) {
            if (!"add".equals(imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath())) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                imgBeanList.add(new ImageBean(localMedia));
            }
        }
        adapter.notifyDataSetChanged();
    };

    public void onResult(int requestCode, int resultCode, Intent data) {
        // An empty selection, such as a cancelled picker, only restores the placeholder removed
        // before the picker opened.
        List<LocalMedia> selectImgList = PictureSelector.obtainMultipleResult(data);
        if (selectImgList.size() == 0) {
            if (imgBeanList.size() < 9){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                imgBeanList.add(new ImageBean(localMedia));
            }
            postImgAdapter.notifyDataSetChanged();
            return;
        }
        // The picker was preselected with the current local picks, so its result is the full new
        // set and replaces them.
        imgBeanList.clear();

        for (LocalMedia lm : selectImgList) {
            imgBeanList.add(new ImageBean(lm));
        }
        if (imgBeanList.size() > 0) {
            // Only the fresh picks are uploaded. The existing images and the placeholder are added
            // after this call.
            doUpTokenTask(imgBeanList);
        }
        // For example, 2 existing and 5 picked gives 7, below 9, so a placeholder is added; 2 and
        // 7 gives 9, so none is added.
        if (selectImgList.size() + netImgBeanList.size() < 9){
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("add");
            imgBeanList.add(new ImageBean(localMedia));
        }
        imgBeanList.addAll(0, netImgBeanList);

        postImgAdapter.notifyDataSetChanged();
    }

    public void doUpTokenTask(List<ImageBean> imgBeanList) {
        // A value of 1 marks an upload in progress and holds the publish timer until a callback
        // resets it to 0.
        taskSize = 1;
        // Copied so that the placeholder and existing images later added to the caller's list are
        // not uploaded.
        List<ImageBean> upImageBeans = new ArrayList<>(imgBeanList);
        if (upImageBeans.size() == 0) {
            Log.d(PushImgUtils.class.getSimpleName(), "上传列表为空");
            taskSize = 0;
            return;
        }

        new PushImgUtils().upLoadImages(upImageBeans, AppData.QiNiuToken, new PushImgUtils.UploadMutliListener() {
            @Override
            public void onUploadMutliSuccess() {
                Log.d(PushImgUtils.class.getSimpleName(), "全部上传成功");
                taskSize = 0;
            }

            @Override
            public void onUploadMutliFail(Error e) {
                Log.d(PushImgUtils.class.getSimpleName(), "上传失败");
                // Failure also clears taskSize, so a waiting publish still goes ahead with
                // whatever keys are set.
                taskSize = 0;
                // Posted through doBtnTask so the toast runs on that Handler's thread rather than
                // the callback's.
                doBtnTask.post(() -> AbToastUtil.showToast(context, "图片上传失败"));
            }
        });

    }

    /**
     * 拍照 || 图库
     */
    private void startImageSelector() {
        // Preselects the current local picks, meaning tiles with a real path other than "add". The
        // cap of 9 minus the existing images keeps the total at 9 or fewer.
        List<LocalMedia> selectList = new ArrayList<>();
        for (ImageBean imageBean : imgBeanList){
            if(!TextUtils.isEmpty(imageBean.getLocalMedia().getPath())
                    && !"add".equals(imageBean.getLocalMedia().getPath())) {
                selectList.add(imageBean.getLocalMedia());
            }
        }
        // 进入相册
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())// 全部(PictureMimeType.ofAll()), 图片(ofImage()), 视频(ofVideo()), or音频(ofAudio())
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(9 - netImgBeanList.size())// 最大图片选择数量 int
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片 true or false
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)// 自定义拍照保存路径
                .compress(false)// 是否压缩 true or false
                .synOrAsy(true)// 开启同步压缩/异步压缩 true异步压缩  false同步压缩
                .compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)// 自定义压缩存储路径
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(selectList)
                .cropCompressQuality(80)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(1);
    }
}
