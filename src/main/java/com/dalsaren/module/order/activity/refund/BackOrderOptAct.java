/*
 * Runs one screen that, depending on an int Intent extra, files a new refund request (3), edits an
 * existing one (2) or asks the platform to step in (1), all on a RefundApplyOptAnalysis read from
 * the Intent. The text watchers, the reason picker and the image-upload callbacks write the user's
 * input straight into that analysis object. The image grid is backed by imgBeanList, which may end
 * in an "add" placeholder. Picking or deleting images can call doUpTokenTask, which holds taskSize
 * at 1 until the upload finishes. The OK button shows loading and starts a one-second timer that
 * polls taskSize. When taskSize reads 0, the timer messages DoBtnTask, which checks the input for
 * the current type and sends the matching HttpApi.Refund call.
 */
package com.dalsaren.module.order.activity.refund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.dalsaren.module.order.bean.refund.RefundApplyOptAnalysis;
import com.dalsaren.module.order.dialog.RefundApplyHintDialog;
import com.dalsaren.module.order.view.OrderCardView;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.pelvivel.thread.GeekThreadManager;
import com.pelvivel.thread.ThreadPriority;
import com.pelvivel.thread.ThreadType;
import com.pelvivel.thread.task.GeekRunnable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannelor.fmh.ui.recycleview.AutoHeightGridLayoutManager;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.data.AbMathUtil;
import com.lannelor.fmh.util.view.AbViewUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

//退款申请、申请平台介入、修改退款
public class BackOrderOptAct extends BaseActivity {

    /**
     * Request code for the PictureSelector launch; onActivityResult acts only on results that
     * carry this code.
     */
    private static final int ACT_REQUEST = 1;
    //1.申请平台介入；2.修改；3申请退款；
    private int type;//操作类型
    /**
     * Request body shared by every step: it is read from the Intent, changed by the watchers, the
     * picker and the upload callbacks, then sent as it stands by DoBtnTask.
     */
    private RefundApplyOptAnalysis analysis;

    @BindView(R.id.top_txt)
    TextView topTxt;
    @BindView(R.id.back_order_opt_paied)
    SuperTextView optPaiedStv;//已付款
    @BindView(R.id.back_order_opt_sup)
    SuperTextView optSupStv;//退款平台补助
    @BindView(R.id.back_order_opt_reason)
    SuperTextView optReasonStv;//退款理由
    @BindView(R.id.back_order_opt_money_layout)
    RelativeLayout moneyLayout;//退款金额
    @BindView(R.id.back_order_opt_money_et)
    EditText optMoneyEt;
    @BindView(R.id.back_order_opt_desc_stv)
    SuperTextView optRemarkStv;//退货说明
    @BindView(R.id.back_order_opt_desc_et)
    EditText remarkEt;
    @BindView(R.id.back_order_opt_rv)
    RecyclerView recyclerView;

    @BindView(R.id.order_card_item)
    RelativeLayout cardItemLayout;//订单item布局
    @BindView(R.id.back_order_opt_hint)
    TextView hintTv;//底部订单提示事项

    //------变量
    private OrderImageAdapter orderImageAdapter;//，上传图片适配器
    /**
     * The order matters: an index into this list is the preselected row of the reason dialog, and
     * type 2 finds that index by exact string match.
     */
    private List<String> reasonList = new ArrayList<>(Arrays.asList("双方协商一致退款", "我不想购买该服务了", "信息填写错误，重新购买", "服务商无法提供服务", "其他原因"));
    /**
     * Index of the selected reason, 0 until a match or a choice changes it.
     */
    private int position = 0;
    /**
     * The adapter is given this same list object, so changing it and calling notifyDataSetChanged
     * is enough to redraw; at five images no placeholder follows them.
     */
    private List<ImageBean> imgBeanList = new ArrayList<>();//申请、修改上传图片列表
    /**
     * Created in doCreate and shown only after a type 3 request succeeds.
     */
    private RefundApplyHintDialog dialog = new RefundApplyHintDialog();
    /**
     * 1 while an upload is running. Set back to 0 when there is nothing to upload or the upload
     * ends. The submit timer waits for 0.
     */
    private int taskSize = 0;
    /**
     * Replaced on every timerStart and set to null by timerCancel.
     */
    private Timer timer = new Timer();
    /**
     * Built during field initialisation on the activity's thread, so handleMessage and the
     * runnables posted to it run on the UI thread.
     */
    private BackOrderOptAct.DoBtnTask doBtnTask = new BackOrderOptAct.DoBtnTask();

    @Override
    public int getLayoutId() {
        return R.layout.back_order_opt_act;
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // With no extra, the screen acts as a new refund request (3).
        type = getIntent().getIntExtra("intent_type", 3);
        // The analysis must be present, since every branch below reads it straight away.
        analysis = (RefundApplyOptAnalysis) getIntent().getSerializableExtra("intent_content");

        // Fills the order card layout from the same analysis; the created view is not kept.
        new OrderCardView(context, cardItemLayout, analysis);
        //已付款
        optPaiedStv.setRightString(String.valueOf(analysis.getPayAmount()));

        setEtWatch();
        // Must run before the type branches, which call notifyDataSetChanged on the adapter that
        // this creates.
        setRecyclerView();
        //申请退款提交成功后弹框
        dialog.create(context, new RefundApplyHintDialog.DialogConfirm() {
            @Override
            public void confirm(Dialog dialogs) {
                EventBus.getDefault().postSticky(new Event.OrderStateChangeEvent().new Refund());
                EventBus.getDefault().postSticky(new Event.OrderStateChangeEvent().new Order());
                dialogs.dismiss();
                finish();
            }
        });



        // New request: a blank form with only the placeholder in the grid.
        if (type == 3) {
            topTxt.setText("申请退款");
            optSupStv.setVisibility(View.GONE);

            hintTv.setText(getString(R.string.back_order_opt_hint_commit));
            optMoneyEt.setHint("最多可退" + analysis.getAvailableRefundAmount());
            optRemarkStv.setCenterString("");
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("add");
            imgBeanList.add(new ImageBean(localMedia));
            orderImageAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            topTxt.setText("修改退款");
            //平台补助
            optSupStv.setVisibility(View.GONE);
            hintTv.setText(getString(R.string.back_order_opt_hint_update));
            // Runs after setEtWatch, so the watcher stores this amount back into analysis.
            optMoneyEt.setText(String.valueOf(analysis.getRefundAmount()));
            optMoneyEt.setHint("最多可退" + analysis.getAvailableRefundAmount());
            optRemarkStv.setCenterString("");
            remarkEt.setText(analysis.getRemark());
            optReasonStv.setRightString(analysis.getRefundReason());

            // The last matching entry wins; with no match, position stays 0.
            for (int i = 0; i < reasonList.size(); i++) {
                if (reasonList.get(i).equals(analysis.getRefundReason())) {
                    position = i;
                }
            }

            // The saved images go in on the main thread, ahead of the placeholder below.
            for (String pic : analysis.getImages()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(URLConstant.getPicThumbUrl(pic));
                imgBeanList.add(new ImageBean(pic, localMedia));
            }
            GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
                @Override
                public void run() {
                    for (String pic : analysis.getImages()) {
                        try {
                            final File targetFile = Glide.with(context).asFile().load(URLConstant.getPicThumbUrl(pic)).submit().get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();

                        } catch (ExecutionException e) {
                            e.printStackTrace();

                        }
                    }
                }
            }, ThreadType.NORMAL_THREAD);


            // Example: three saved images give four entries, the last being the placeholder.
            if (imgBeanList.size() < 5) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                imgBeanList.add(new ImageBean(localMedia));
            }

            orderImageAdapter.notifyDataSetChanged();

        } else if (type == 1) {
            // Platform request: the reason, amount and hint are hidden, and the refund amount is
            // shown in the subsidy row.
            topTxt.setText("申请平台介入");
            optReasonStv.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.GONE);
            hintTv.setVisibility(View.GONE);
            optSupStv.setRightString(String.valueOf(analysis.getRefundAmount()));

            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("add");
            imgBeanList.add(new ImageBean(localMedia));
            orderImageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.top_img_back, R.id.back_order_opt_ok_btn, R.id.back_order_opt_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back://返回
                finish();
                break;
            case R.id.back_order_opt_reason://原因
                // The callback parameter hides the position field, hence the qualified assignment
                // on the next lines.
                DialogUIUtils.showSingleChoose(activity, "退款原因", position, reasonList.toArray(new String[0]), new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        analysis.setRefundReason(text.toString());
                        optReasonStv.setRightString(text.toString());
                        BackOrderOptAct.this.position = position;
                    }
                }).show();
                break;
            case R.id.back_order_opt_ok_btn://上传图片、数据
                // Nothing is sent here; the timer waits for any upload in progress to finish
                // before DoBtnTask submits.
                showLoading();
                timerStart();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == ACT_REQUEST) {
            //拍照、相册回来
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Entries are overwritten by index, extra ones are appended and ones past the pick
            // are dropped. Example: 2 entries and 3 picked gives 2 replaced and 1 appended.
            for (int i = 0; i < list.size(); i++) {
                if (imgBeanList.size() - 1 < i) {
                    imgBeanList.add(new ImageBean(list.get(i)));
                } else {
                    imgBeanList.get(i).setLocalMedia(list.get(i));
                }

            }
            while (imgBeanList.size() > list.size())
                imgBeanList.remove(imgBeanList.size() - 1);
            if (list.size() < 5) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                imgBeanList.add(new ImageBean(localMedia));
            }
            orderImageAdapter.notifyDataSetChanged();
            // Size 1 means only the placeholder is left, so there is nothing to upload.
            if (imgBeanList.size() > 1) {
                doUpTokenTask(imgBeanList);//异步请求,如只有【add】数据，不传图片
            }


        } else if (requestCode == ACT_REQUEST && imgBeanList.size() < 5) {
            // A cancelled pick puts back the placeholder that the tap removed.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("add");
            imgBeanList.add(new ImageBean(localMedia));
            orderImageAdapter.notifyDataSetChanged();
        }

    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Any tap, on an image or on the placeholder, drops the trailing placeholder, so the
            // picker sees only real images; onActivityResult or a cancelled pick puts it back.
            if (imgBeanList.size() > 0 && imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath().equals("add")) {
                imgBeanList.remove(imgBeanList.size() - 1);
            }
            startImageSelector();
        }
    };

    /**
     * Works on a copy, so later edits of imgBeanList do not change the list being uploaded, and
     * strips the placeholder first. Example: [a, b, add] becomes [a, b]. Five entries ending in
     * "add" become four. A list longer than five matches no branch and is uploaded whole.
     */
    public void doUpTokenTask(final List<ImageBean> list) {
        // Set before any return so that a submit pressed now keeps waiting.
        taskSize = 1;
        final List<ImageBean> imageBeanList = new ArrayList<>(list);
        if (imageBeanList.size() < 5 && imageBeanList.size() > 1) {
            imageBeanList.remove(imageBeanList.size() - 1);
        } else if (imageBeanList.size() == 5) {
            if (imageBeanList.get(4).getLocalMedia().getPath().equals("add")) {
                imageBeanList.remove(imageBeanList.size() - 1);
            }

        } else if (imageBeanList.size() == 1) {
            // Only the placeholder is left, so the request's image keys are emptied and the submit
            // may go ahead.
            Log.d(PushImgUtils.class.getSimpleName(), "上传列表为空");
            analysis.getImages().clear();
            taskSize = 0;
            return;
        }

        //开始执行上传图片任务
        new PushImgUtils().upLoadImages(imageBeanList, AppData.QiNiuToken, new PushImgUtils.UploadMutliListener() {
            @Override
            public void onUploadMutliSuccess() {
                Log.d(PushImgUtils.class.getSimpleName(), "全部上传成功");
                // The request's images are replaced by the uploaded keys, in grid order.
                analysis.getImages().clear();
                for (ImageBean imageBean : imageBeanList) {
                    analysis.getImages().add(imageBean.getKey());
                }
                taskSize = 0;
            }

            @Override
            public void onUploadMutliFail(Error error) {
                Log.d(PushImgUtils.class.getSimpleName(), "上传失败");
                // taskSize is reset here too, so a waiting submit goes ahead with the keys
                // analysis already held.
                taskSize = 0;
                doBtnTask.post(() -> AbToastUtil.showToast(context, "图片上传失败"));
            }
        });
    }

    /**
     * The current images are passed as the preselection, so the picker returns the whole new
     * selection, which onActivityResult maps onto the list by index.
     */
    private void startImageSelector() {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (ImageBean imageBean : imgBeanList) {
            medias.add(imageBean.getLocalMedia());
        }

        // The count is capped at 99, but the grid adds a placeholder only while fewer than five
        // are picked.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(99)// 最大图片选择数量
                .isCamera(true)// 是否显示拍照按钮
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .setOutputCameraPath(AppConstants.APP_PHOTO_CAMERA_DIR)// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .compressSavePath(AppConstants.APP_PHOTO_CAMERA_DIR)//压缩图片保存地址
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(medias)
                .cropCompressQuality(80)// 压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(ACT_REQUEST);
    }


    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Re-adds the placeholder when the list is non-empty, under five entries and not
            // already ending in "add". Example: deleting one of 5 images gives 4 images plus a
            // placeholder. The rest are uploaded again, so the removed image's key is not sent.
            imgBeanList.remove(position);
            if (imgBeanList.size() > 0 && imgBeanList.size() < 5 && !imgBeanList.get(imgBeanList.size() - 1).getLocalMedia().getPath().equals("add")) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                imgBeanList.add(new ImageBean(localMedia));
            }
            adapter.notifyDataSetChanged();
            // The remaining images are uploaded again; with only the placeholder left, the
            // request's keys are emptied instead.
            doUpTokenTask(imgBeanList);
        }
    };


    private void setRecyclerView() {
        orderImageAdapter = new OrderImageAdapter(context, imgBeanList);
        orderImageAdapter.setOnItemClickListener(onItemClickListener);
        orderImageAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // Five columns match the five-image limit used for the placeholder.
        recyclerView.setLayoutManager(new AutoHeightGridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        // 10dp white gaps between the cells in both directions.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(context.getResources().getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 10)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(context.getResources().getColor(R.color.white)).size((int) AbViewUtil.dip2px(context, 10)).build());
        recyclerView.setAdapter(orderImageAdapter);
    }

    private void setEtWatch() {
        optMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, or a point alone, leaves the previously stored amount unchanged.
                if (s.length() == 0 || ".".equals(s.toString())) {
                    return;
                }
                // Compares whole cents by truncation. Example: with 12.5 available, typing 12.51
                // gives 1251 > 1250, so the text is reset to "12.5". That setText runs this
                // watcher again, which finds no excess and stores 12.5.
                if ((int) (Double.parseDouble(s.toString()) * 100) > (int) (analysis.getAvailableRefundAmount() * 100)) {
                    optMoneyEt.setText(String.valueOf(analysis.getAvailableRefundAmount()));
                }
                // Reads the field rather than s, so after a reset the stored amount is the capped
                // one.
                analysis.setRefundAmount(Double.parseDouble(optMoneyEt.getText().toString()));
            }
        });

        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored as typed, even when empty; type 1 rejects an empty remark at submit.
                analysis.setRemark(s.toString());
            }
        });

    }



    /**
     * Cancels any earlier timer so repeated taps do not stack. It polls every 1000 ms from the
     * start, and on the first reading of 0 it sends one message and stops itself. Example: with an
     * upload running, a tap keeps the loading shown until the upload callback resets taskSize.
     */
    private void timerStart() {
        timerCancel();
        timer = new Timer();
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
        }, 0L, 1000L);
    }

    /**
     * Called from both the UI thread and the timer's own task; the null check makes a second call
     * do nothing.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops polling and drops pending messages and runnables, so nothing is submitted after
        // the screen is gone.
        timerCancel();
        doBtnTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs the submit for the current type; msg.what is not read.
     */
    private class DoBtnTask extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (type == 3) {

                //向服务端申请退款
                if (TextUtils.isEmpty(analysis.getRefundReason())) {
                    AbToastUtil.showToast(context, "请选择退款原因");
                    dismissLoading();
                    return;
                }
                // The amount goes through AbMathUtil.roundToString with 1 as the second argument
                // (type 2 passes 2), and a result of exactly "0" stops the submit.
                if (AbMathUtil.roundToString(analysis.getRefundAmount(),1).equals("0")) {
                    AbToastUtil.showToast(context, "请填写退款金额");
                    dismissLoading();
                    return;
                }

                // The dialog shown on success posts the events and closes the screen when
                // confirmed.
                NetTask.SharedInstance().create(HttpApi.Refund.class).apply(analysis).enqueue(new com.dalsaren.netapi.HttpCallback.Callback<Integer, TaskBean>(Integer.class) {
                    @Override
                    protected void onSuccess(Integer bean) {
                        dismissLoading();
                        dialog.show(getSupportFragmentManager(), "");
                    }

                    @Override
                    protected void onFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                        dismissLoading();
                    }
                });


            } else if (type == 2) {
                // An edit has no reason check, only this amount check.
                if (AbMathUtil.roundToString(analysis.getRefundAmount(),2).equals("0")) {
                    AbToastUtil.showToast(context, "请填写退款金额");
                    dismissLoading();
                    return;
                }
                //修改退款开始
                NetTask.SharedInstance().create(HttpApi.Refund.class).update(analysis.getRefundId(), analysis).enqueue(new com.dalsaren.netapi.HttpCallback.Callback<Integer, TaskBean>(Integer.class) {
                    @Override
                    protected void onSuccess(Integer bean) {
                        // Only the Refund event is posted here; a new request also posts Order.
                        EventBus.getDefault().postSticky(new Event.OrderStateChangeEvent().new Refund());
                        dismissLoading();
                        finish();
                    }

                    @Override
                    protected void onFail(String msg) {
                        AbToastUtil.showToast(context, msg);
                        dismissLoading();
                    }
                });

            } else if (type == 1) {
                //申请平台介入；
                if (TextUtils.isEmpty(analysis.getRemark())) {
                    AbToastUtil.showToast(context, "请填写退款说明");
                    dismissLoading();
                    return;
                }

                //申请平台介入
                NetTask.SharedInstance().create(HttpApi.Refund.class).applyPlatform(analysis.getRefundId(), analysis).enqueue(new com.dalsaren.netapi.HttpCallback.Callback<Integer, TaskBean>(Integer.class) {
                    @Override
                    protected void onSuccess(Integer bean) {

                        dismissLoading();
                        EventBus.getDefault().postSticky(new Event.OrderStateChangeEvent().new Refund());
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


    }

}
