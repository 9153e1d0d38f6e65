/*
 * Shows the design-draft files of one order and lets the user open, download, revise or confirm
 * them. Every onResume reloads the order by orderId through doTask, replaces orderListEntity and
 * hands its manuscript list to the adapter. Tapping an item resolves its file name inside a
 * per-user download directory. An existing file opens in PhotoAct; a missing one is first
 * downloaded with FileDownloader and then opened. The show, update and confirm buttons forward
 * whichever orderListEntity is current at the moment of the tap.
 */
package com.dalsaren.module.order.activity.sample;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.global.AppConstants;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.other.activity.PhotoAct;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.order.activity.OrderFinishAct;
import com.dalsaren.module.order.adapter.OrderSampleAdapter;
import com.dalsaren.module.order.bean.OrderEntity;
import com.dalsaren.module.order.bean.sample.OrderSampleEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.barryzhang.temptyview.TViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.file.AbFileUtil;
import com.lannelor.fmh.util.view.LimitFastClick;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

//设计稿收货/修稿
public class SampleAct extends BaseActivity {
    /**
     * Matching is case-sensitive, so both spellings are listed. For example, "a.png" and "a.PNG"
     * open as images, but "a.Png" falls through to the file viewer.
     */
    public static final HashSet<String> picTypes = new HashSet<>(Arrays.asList("png","PNG","jpg","JPG","jpeg","JPEG","webp","WEBP"));
    @BindView(R.id.top_txt)
    TextView topTv;
    @BindView(R.id.sample_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.sample_act_update_btn)
    Button updateBtn;
    @BindView(R.id.sample_act_show_btn)
    Button showBtn;

    private OrderSampleAdapter adapter;
    private Long orderId;
    /**
     * Starts as an empty placeholder so the adapter and buttons have an object before the first
     * response arrives. onSuccess replaces the whole object.
     */
    private OrderEntity orderListEntity = new OrderEntity();

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // A missing "id" extra gives 0, which is still sent to the detail request.
        orderId = getIntent().getLongExtra("id",0);

        topTv.setText("设计稿");

        // Called only so the download directory exists; the returned path is discarded here.
        getDir();

        setRecyclerView();

        // FileDownloader.setup has to run before startDownload calls FileDownloader.getImpl().
        fileDownloadSetup();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The detail is fetched here rather than in doCreate, so coming back from the update or
        // finish screens shows fresh state.
        doTask();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_sample_act;
    }

    @OnClick({R.id.top_img_back, R.id.sample_act_show_btn,R.id.sample_act_update_btn,R.id.sample_act_confirm_btn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.sample_act_show_btn:
                intent = new Intent(context, SampleUpdateShowAct.class);
                intent.putExtra("intent_content1", orderListEntity);
                startActivity(intent);
                break;
            case R.id.sample_act_update_btn:
                intent = new Intent(context, SampleUpdateAct.class);
                intent.putExtra("intent_content1", orderListEntity);
                startActivity(intent);
                break;
            case R.id.sample_act_confirm_btn:
                intent = new Intent(context, OrderFinishAct.class);
                intent.putExtra("intent_content1", orderListEntity);
                context.startActivity(intent);
                break;
        }
    }

    public void setRecyclerView(){
        // The adapter is built from the placeholder's list; doTask later swaps in real data with
        // setNewData.
        adapter = new OrderSampleAdapter(this,orderListEntity.getOrderManuscripts());
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //加上分割线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).color(resources.getColor(R.color.ali_txt_line)).size(1).build());

        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (LimitFastClick.isFastClick()) {
                    return;
                }

                if (view.getId() == R.id.order_simple_item_preview_btn || view.getId() == R.id.order_simple_item_tv) {
                    // position indexes orderListEntity's list, which is the list last given to the
                    // adapter, so the two stay aligned.
                    OrderSampleEntity simpleEntity = orderListEntity.getOrderManuscripts().get(position);
                    // Returns null when the name resolves outside the download directory, for
                    // example a name such as "../x.pdf".
                    File target = resolveInDir(simpleEntity.getFileName());
                    if (target == null) {
                        AbToastUtil.showToast(context,"文件错误！");
                        return;
                    }

                    boolean ifExist = target.exists();
                    if (ifExist) {
                        showFileisExist(target);
                    } else {
                        // The download goes to the already checked path, so completed() opens the
                        // same file. false suppresses the location toast.
                        startDownload(URLConstant.getPicUrl(simpleEntity.getImage()),target.getPath(),false);

                    }
                }


            }

        });


        adapter.notifyDataSetChanged();
        TViewUtil.EmptyViewBuilder.getInstance(context).setEmptyText("暂无").bindView(recyclerView);
    }

    //初始化文件下载组件
    public void fileDownloadSetup() {
        FileDownloader.setup(context);
    }

    //获取文件下载路径
    public String getDir() {
        // The directory is the storage root plus the user's tel plus "/". It is created again on
        // every call, including each call from resolveInDir.
        String path = AppConstants.APP_SD_ROOT_WTG + HomeActHelper.userInfoEntity.getTel() + "/";
        AbFileUtil.createDir(path);

        return path;
    }

    //文件是否存在
    private boolean fileIsExist(String name) {
        File file = resolveInDir(name);
        // A null from resolveInDir counts as not existing.
        return file != null && file.exists();
    }

    //下载目录下的文件，不在该目录内时返回null
    private File resolveInDir(String name) {
        String dir = getDir();
        File file = new File(dir + name);
        try {
            // The separator is appended so a sibling such as ".../u1x/a" cannot pass as being
            // inside ".../u1".
            String base = new File(dir).getCanonicalPath() + File.separator;
            // Worked example with dir "/sd/r/u1/": "sub/../a.png" canonicalizes to
            // "/sd/r/u1/a.png" and is accepted, while "../u2/a.png" becomes "/sd/r/u2/a.png" and
            // gives null.
            if (file.getCanonicalPath().startsWith(base)) {
                return file;
            }
        } catch (IOException e) {
            // A failure to canonicalize is treated the same as a path outside the directory.
            return null;
        }
        return null;
    }

    //展示文件
    private void showFileisExist(File file) {
        if (TextUtils.isEmpty(file.getName())) {
            AbToastUtil.showToast(context,"文件错误！");
            return;
        }

        // 扩展名取最后一个点之后的部分，没有点时为空
        String name = file.getName();
        int dotIndex = name.lastIndexOf('.');
        // For example, "a.b.JPG" gives "JPG", which is an image, and "report" gives "", which
        // opens as a file (type 4).
        String suffix = dotIndex >= 0 ? name.substring(dotIndex + 1) : "";
        if (picTypes.contains(suffix)) {//图片类型
            Intent intent = new Intent(context, PhotoAct.class);
            intent.putExtra("intent_content", file.getAbsolutePath());
            intent.putExtra("intent_type", 1);
            startActivity(intent);
        } else {//文件类型
            // Non-images go to the same PhotoAct with type 4 and also receive the bare file name
            // under "intent_content2".
            Intent intent = new Intent(context, PhotoAct.class);
            intent.putExtra("intent_content", file.getAbsolutePath());
            intent.putExtra("intent_content2", file.getName());
            intent.putExtra("intent_type", 4);
            startActivity(intent);
        }

    }

    /**
     * 网络文件下载
     * @param url
     */
    private void startDownload(String url,final String path,final boolean ifShow) {
        // Writes straight to path. A completed download reopens that path through showFileisExist.
        // The only caller in this class passes ifShow as false.
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        File file = new File(path);
                        showFileisExist(file);

                        if (ifShow) {
                            AbToastUtil.showToast(context, "文件下载保存位置：内部存储 -> dalsaren -> " + HomeActHelper.userInfoEntity.getTel() +" -> " + task.getFilename());
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download only shows a toast; nothing is opened.
                        AbToastUtil.showToast(context, "文件下载失败！");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    //获取订单相关详情
    private void doTask() {
        // Runs the request on the io scheduler and delivers the result on the main thread.
        // RxLife.as ties the subscription to this activity's lifecycle.
        NetTask.SharedInstance().create(HttpApi.Order.class).detail(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(SampleAct.this))
                .subscribe(new HttpObserver<OrderEntity, TaskBean>(activity,true,OrderEntity.class) {
                    @Override
                    public void onSuccess(OrderEntity dataBean) {
                        orderListEntity = dataBean;

                        // The update button appears only when the order allows editing. The show
                        // button appears only when the manuscript-update record has an id.
                        updateBtn.setVisibility(orderListEntity.isEditManuscript() ? View.VISIBLE : View.GONE);
                        showBtn.setVisibility(orderListEntity.getOrderManuscriptUpdate().getId() != null ? View.VISIBLE : View.GONE);

                        adapter.setNewData(orderListEntity.getOrderManuscripts());
                    }

                    @Override
                    public void onFault(HttpThrowable httpThrowable) {
                        AbToastUtil.showToast(context,httpThrowable.message);
                    }

                    @Override
                    public void onTokenFail(String code) {
                        AbToastUtil.showToast(context,code);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

}
