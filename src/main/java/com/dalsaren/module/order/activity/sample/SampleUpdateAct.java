/*
 * Collects a revision opinion and images for one order's design draft and submits them. The order
 * comes in through the intent. Text edits write the opinion into analysis, and every change to the
 * image list starts an upload of the real images through PushImgUtils. A trailing "add" tile is
 * kept while fewer than five entries exist. taskSize is 1 while an upload runs. Pressing OK shows
 * loading and starts a one-second poll that waits for taskSize to reach 0 and then signals
 * DoBtnTask. DoBtnTask checks the opinion, sends the update, posts a sticky event and finishes.
 */
package com.dalsaren.module.order.activity.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.event.Event;
import com.dalsaren.global.AppConstants;
import com.dalsaren.global.AppData;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.order.adapter.OrderImageAdapter;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.module.order.bean.sample.OrderSampleUpdateAnalysis;
import com.dalsaren.module.order.view.OrderCardView;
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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

//设计稿修改
public class SampleUpdateAct extends BaseActivity {
    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.simple_update_act_desc_et)
    EditText remarkEt;
    @BindView(R.id.simple_update_act_rv)
    RecyclerView recyclerView;
    //订单卡片
    @BindView(R.id.order_card_item)
    RelativeLayout cardItemLayout;

    private OrderImageAdapter orderImageAdapter;
    /**
     * Request code used both to open the picker and to recognize its result.
     */
    private static final int ACT_REQUEST = 1;    //图片选取
    /**
     * Shared by the adapter and the upload. The last entry may be a placeholder whose media path
     * is "add".
     */
    private List<ImageBean> imgBeanList = new ArrayList<>();         //图片集合

    /**
     * Holds the opinion text and the uploaded image keys that are sent in sampleUpate.
     */
    private OrderSampleUpdateAnalysis analysis = new OrderSampleUpdateAnalysis();
    private OrderEntity orderListEntity = new OrderEntity();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Read from "intent_content1". It feeds the order card and supplies the id used in the
        // submit request.
        orderListEntity = (OrderEntity) getIntent().getSerializableExtra("intent_content1");

        //订单卡片
        new OrderCardView(context, cardItemLayout, new RefundApplyOptAnalysis(orderListEntity));

        //设置文字监听事件
        setEtWatch();

        setRecyclerView();

        topTxt.setText("修改意见");
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_sample_update_act;
    }

    @OnClick({R.id.top_img_back, R.id.simple_update_act_ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.simple_update_act_ok_btn:
                // The loading state stays up until DoBtnTask finds an empty opinion, or the
                // request succeeds or fails.
                showLoading();
                timerStart();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick puts back the add tile that the tap removed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACT_REQUEST:           //图片选取成功
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Existing entries are overwritten in place, extra picks are appended and
                    // entries past the pick are dropped. For example, [a,b] with three picks
                    // becomes [x,y,z].
                    for (int i = 0; i < selectList.size(); i++) {
                        if (imgBeanList.size() - 1 < i) {
                            imgBeanList.add(new ImageBean(selectList.get(i)));
                        } else {
                            imgBeanList.get(i).setLocalMedia(selectList.get(i));
                        }
                    }
                    while (imgBeanList.size() > selectList.size())
                        imgBeanList.remove(imgBeanList.size() - 1);

                    //添加多当图片处理
                    if (selectList.size() < 5) {
                        LocalMedia media = new LocalMedia();
                        media.setPath("add");
                        imgBeanList.add(new ImageBean(media));
                    }

                    orderImageAdapter.notifyDataSetChanged();

                    // Zero picks leave only the tile (size 1), so no upload starts. One pick gives
                    // [x, add] and does upload.
                    if (imgBeanList.size() > 1) {
                        doUpTokenTask(imgBeanList);
                    }

                    break;
            }
        } else if (requestCode == ACT_REQUEST && imgBeanList.size() < 5) {
            LocalMedia media = new LocalMedia();
            media.setPath("add");
            imgBeanList.add(new ImageBean(media));
            orderImageAdapter.notifyDataSetChanged();
        }
    }

    private void setRecyclerView() {
        orderImageAdapter = new OrderImageAdapter(context, imgBeanList);
        orderImageAdapter.setOnItemClickListener(onItemClickListener);
        orderImageAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // Five columns per row.
        recyclerView.setLayoutManager(new AutoHeightGridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(context.getResources().getColor(com.dalsaren.R.color.white)).size((int) AbViewUtil.dip2px(context, 10)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(context.getResources().getColor(com.dalsaren.R.color.white)).size((int) AbViewUtil.dip2px(context, 10)).build());
        recyclerView.setAdapter(orderImageAdapter);

        // The grid starts with the add tile as its only entry.
        LocalMedia media = new LocalMedia();
        media.setPath("add");
        imgBeanList.add(new ImageBean(media));
        orderImageAdapter.notifyDataSetChanged();
    }

    /**
     * Any item tap, not just the tile, opens the picker. The trailing tile is removed first so its
     * "add" media is not passed to the picker as a selected image.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        if (imgBeanList.size() > 0) {
            if (imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath().equals("add")) {
                imgBeanList.remove(imgBeanList.size() - 1);
            }
        }

        startImageSelector();
    };

    /**
     * After removal, the add tile is restored when 1–4 entries remain and the last entry is not
     * already the tile. The rest are uploaded again, so the removed image's key is not sent.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        imgBeanList.remove(position);
        if (imgBeanList.size() > 0 && imgBeanList.size() < 5) {
            if (!imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath().equals("add")) {
                LocalMedia media = new LocalMedia();
                media.setPath("add");
                imgBeanList.add(new ImageBean(media));
            }
        }
        adapter.notifyDataSetChanged();
        // The remaining list is uploaded again so the keys in analysis match what is shown.
        doUpTokenTask(imgBeanList);
    };


    private void setEtWatch() {
        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The opinion is overwritten on every edit; DoBtnTask reads it at submit time.
                analysis.setOpinion(s.toString());
            }
        });
    }

    private Timer timer = new Timer();

    /**
     * timerCancel runs first so repeated OK presses leave at most one poller.
     */
    private void timerStart() {
        timerCancel();
        timer = new Timer();
        // Starts at once and repeats every 1000 ms on the Timer's background thread. Once taskSize
        // is 0 it sends message 1 to doBtnTask and stops itself, which moves the submit onto the
        // handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (taskSize == 0) {
                    Message message = new Message();
                    message.what = 1;
                    doBtnTask.sendMessage(message);

                    timerCancel();
                }
            }
        }, 0, 1000);
    }

    private void timerCancel() {
        // Both the timer task and onDestroy can call this after the timer has already been
        // cleared, hence the null check.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops polling and drops queued handler messages, so no submit starts after the screen is
        // destroyed.
        timerCancel();
        doBtnTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private int taskSize = 0;                       //任务数量

    public void doUpTokenTask(List<ImageBean> list) {
        // Set before anything else, so a poll that runs before the upload callback keeps waiting.
        taskSize = 1;

        // Works on a copy, so dropping the tile does not change the list the adapter shows. The
        // listener reads its keys from this copy.
        final List<ImageBean> beanList = new ArrayList<>(list);
        // Sizes 2 to 4 always drop the last entry (the tile), size 5 drops it only if it is the
        // tile, and size 1 is treated as the tile alone. For example, [a,b,add] becomes [a,b] and
        // [a,b,c,d,e] stays whole. Longer lists are uploaded unchanged.
        if (beanList.size() < 5 && beanList.size() > 1) {
            beanList.remove(beanList.size() - 1);
        } else if (beanList.size() == 5) {
            if (beanList.get(4).getLocalMedia().getPath().equals("add")) {
                beanList.remove(beanList.size() - 1);
            }
        } else if (beanList.size() == 1) {
            Log.d(PushImgUtils.class.getSimpleName(), "上传列表为空");
            analysis.getImage().clear();
            taskSize = 0;
            return;
        }

        PushImgUtils.UploadMutliListener listener = new PushImgUtils.UploadMutliListener() {
            @Override
            public void onUploadMutliSuccess() {
                Log.d(PushImgUtils.class.getSimpleName(), "全部上传成功");


                // The keys are replaced in list order only after every image has uploaded.
                analysis.getImage().clear();
                for (ImageBean b : beanList) {
                    analysis.getImage().add(b.getKey());
                }

                taskSize = 0;
            }

            @Override
            public void onUploadMutliFail(Error error) {
                Log.d(PushImgUtils.class.getSimpleName(), "上传失败");
                // Resetting taskSize lets a waiting OK poll go on. The toast is posted through
                // doBtnTask so it runs on the handler's thread.
                taskSize = 0;
                doBtnTask.post(() -> AbToastUtil.showToast(context, "图片上传失败"));
            }
        };

        PushImgUtils pushImgUtils = new PushImgUtils();
        pushImgUtils.upLoadImages(beanList, AppData.QiNiuToken, listener);
    }

    private void startImageSelector() {
        // Current entries are passed as preselected media; the tile has already been removed by
        // onItemClickListener.
        List<LocalMedia> selectList = new ArrayList<LocalMedia>();
        for (ImageBean m : imgBeanList) {
            selectList.add(m.getLocalMedia());
        }

        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(99)   //最大图片选择数量
                .isCamera(true)     //是否显示拍摄按钮
                .imageSpanCount(4)  //每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)  //多选
                .previewImage(false)
                .isZoomAnim(false) //图片选择缩放效果
                .setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)     //指定相册相机存储路径
                .compress(true) //是否压缩
                .synOrAsy(true) //同步false或异步true 压缩 默认同步
                .compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)//压缩图片保存地址
                .glideOverride(160, 160) //压缩设置图片宽高的获取
                .selectionMedia(selectList)
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .forResult(ACT_REQUEST);
    }

    private class DoBtnTask extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // An empty opinion stops the submit and hides the loading state.
            if (TextUtils.isEmpty(analysis.getOpinion())) {
                AbToastUtil.showToast(context, "请填写修改意见");
                dismissLoading();
                return;
            }

            // Sends the order id together with analysis, which carries the opinion and the
            // uploaded image keys.
            NetTask.SharedInstance().create(HttpApi.Order.class).sampleUpate(orderListEntity.getId(),analysis)
                    .enqueue(new com.dalsaren.netapi.HttpCallback.Callback<Integer, TaskBean>(Integer.class) {
                        @Override
                        protected void onSuccess(Integer data) {
                            dismissLoading();

                            // Posted as sticky so subscribers that register later still receive
                            // the order state change.
                            EventBus.getDefault().postSticky(new Event.OrderStateChangeEvent().new Order());

                            finish();
                        }

                        @Override
                        protected void onFail(String msg) {
                            AbToastUtil.showToast(context, msg);
                            dismissLoading();
                        }
                    });
        }

    }

    /**
     * Created during activity construction with the no-argument Handler constructor, which binds
     * it to the looper of the constructing thread.
     */
    private DoBtnTask doBtnTask = new DoBtnTask();
}
