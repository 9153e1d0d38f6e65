/*
 * A full-screen report dialog. It lists report reasons in a RecyclerView, and the user picks one
 * and taps submit. Submitting posts a CirclesReportForm built from the content id, the chosen
 * reason text and the caller's type. The request runs on an IO thread and its callbacks are
 * delivered on the main thread. Success shows a thanks toast and closes the dialog, while a
 * failure shows the error and leaves the dialog open. create() must precede showing, since the id,
 * type and context feed both the adapter and the request.
 */
package com.dalsaren.module.common.circles.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.common.circles.CirclesHelper;
import com.dalsaren.module.common.circles.adapter.CirclesReportAdapter;
import com.dalsaren.module.common.circles.bean.CirclesReportForm;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.valvodex.dialog.AbsCustomDialogFragment;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CirclesDtlReportDialog extends AbsCustomDialogFragment {
    private Context context;
    private View mView;
    @BindView(R.id.circles_report_rv)
    RecyclerView recyclerView;
    /**
     * Created in onCreateDialogView. Its idx field holds the selected row position that submit
     * reads.
     */
    CirclesReportAdapter adapter;

    @BindView(R.id.top_txt)
    TextView toptxt;
    @BindView(R.id.top_txt_right)
    TextView topRightTxt;

    /**
     * The id of the content being reported. The action sheet passes the entry id.
     */
    private int id;
    private int type;

    public void create(Context context,int caseId,int type){
        this.context=context;
        this.id=caseId;
        this.type=type;
    }
    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.circles_report_dialog, null);
        ButterKnife.bind(this, mView);
        toptxt.setText("举报");
        // The title text ("report") also acts as a close button. Its listener is set here rather
        // than in the generated binding.
        toptxt.setOnClickListener(v -> dismiss());
        topRightTxt.setText("提交");
        adapter=new CirclesReportAdapter(context);
        adapter.setHasStableIds(true);
        // A tap stores the row position in idx and refreshes the whole list, so every row is
        // redrawn against the new selection.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            adapter.idx=i;
            adapter1.notifyDataSetChanged();
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        return mView;
    }


    @OnClick({R.id.top_txt_right,R.id.top_img_back})
    public void onClick(View v){
        // LimitFastClick adds a second throttle on top of the binding's debounce. Rejected clicks
        // do nothing, which stops double submissions.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.top_img_back:
                dismiss();
                break;
            case R.id.top_txt_right:
                // An idx of -1 means no reason has been chosen, so the user is prompted and
                // nothing is sent.
                if(adapter.idx==-1){
                    AbToastUtil.showToast(context,"请选择举报的类型");
                    return;
                }
                // The adapter position indexes CirclesHelper.REPORT_LIST, so that list must match
                // the adapter's row order.
                NetTask.SharedInstance().create(HttpApi.Circles.class)
                        .report(new CirclesReportForm(id,CirclesHelper.REPORT_LIST.get(adapter.idx),  type))
                        .
                                subscribeOn(Schedulers.io())//IO线程加载数据
                        .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//主线程展示数据

                        .subscribe(new HttpObserver<String, TaskBean>(context, String.class) {//订阅
                            @Override
                            public void onSuccess(String s) {
                                AbToastUtil.showToast(CirclesDtlReportDialog.this.context,"感谢您的举报，我们会为您尽快处理");
                                // Only success closes the dialog. On a fault or a token failure
                                // the selection stays, so the user can submit again.
                                CirclesDtlReportDialog.this.dismiss();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onFault(HttpThrowable throwable) {
                                AbToastUtil.showToast(CirclesDtlReportDialog.this.context, throwable.message);
                            }

                            @Override
                            public void onTokenFail(String s) {
                                AbToastUtil.showToast(CirclesDtlReportDialog.this.context, s);
                            }
                        });
                break;
        }
    }
    @Override
    public void setWindow(Window dialogWindow) {
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.white_full_transparency);
        WindowManager.LayoutParams lp = alertDialog.getWindow()
                .getAttributes();
        lp.width = -1; // 宽度
        // Unlike the action sheet's -2, a height of -1 makes this dialog fill the window.
        lp.height = -1; // 高度
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void setAlertDialog(Dialog alert) {
        alert.setCanceledOnTouchOutside(true);
    }
}
