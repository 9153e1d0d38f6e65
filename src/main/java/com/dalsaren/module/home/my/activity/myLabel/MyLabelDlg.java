/*
 * Shows a full-screen dialog where the user picks one label from a list of strings laid out three
 * per row, then passes the chosen index to a listener. create must supply the context and list
 * before the dialog view is built, and setListener must have been called before the confirm button
 * is pressed. Tapping an item stores its index both here and in the adapter and redraws the list,
 * so the checked button and the index that confirm reports stay the same.
 */
package com.dalsaren.module.home.my.activity.myLabel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.GridLayoutManager;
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
import com.valvodex.dialog.AbsCustomDialogFragment;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 标签对话框
 */
public class MyLabelDlg extends AbsCustomDialogFragment {

    @BindView(R.id.my_label_rv)
    RecyclerView recyclerView;
    @BindView(R.id.top_txt)
    TextView titleTv;
    @BindView(R.id.my_label_btn)
    AppCompatRadioButton okBtn;

    private LabelDlgAdapter adapter;
    private View mView;
    /**
     * Comes from create rather than from the fragment, and is used for the adapter, the grid
     * layout and the toast.
     */
    private Context context;
    private DialogConfirm dialogConfirm;

    // 记录当前选择的item
    private int position = -1;
    /**
     * Replaced by create; until then this empty list is what the adapter would show.
     */
    private List<String> entities = new ArrayList<>();

    /**
     * Keeps the list by reference, so it must be called before onCreateDialogView builds the
     * adapter on it.
     */
    public void create(Context context, List<String> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.my_label_dlg, null);
        ButterKnife.bind(this, mView);
        titleTv.setText("选择最符合身份的标签");
        // The adapter starts from position, so an index given to setCur before this point appears
        // checked.
        adapter = new LabelDlgAdapter(context, entities, position);
        adapter.setHasStableIds(true);
        // The lambda's adapter parameter hides the field, so this.adapter is needed to reach the
        // setter; the full refresh unchecks the old button and checks the new one.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.position = position;
            this.adapter.setPosition(position);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        return mView;
    }

    @Override
    public void setWindow(Window window) {
        if (null == window)
            return;
        // 对话框全屏显示，白色背景
        window.setGravity(Gravity.TOP | Gravity.START);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
    }

    @Override
    public void setAlertDialog(Dialog alertDialog) {
        alertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Only changes the checked row if called before onCreateDialogView; after that it changes just
     * the index the confirm button reports.
     */
    public void setCur(int position) {
        this.position = position;
    }

    @OnClick({R.id.my_label_btn, R.id.top_img_back})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.my_label_btn:
                // position stays -1 until an item is tapped or setCur sets it, so confirming with
                // nothing chosen shows a toast and keeps the dialog open.
                if (position < 0)
                    AbToastUtil.showToast(context, "请选择身份标签！");
                else {
                    dialogConfirm.confirm(position);
                    dismiss();
                }
                break;
            case R.id.top_img_back:
                dismiss();
                break;
        }
    }

    public void setListener(DialogConfirm dialogConfirm) {
        this.dialogConfirm = dialogConfirm;
    }

    /**
     * Receives the adapter position of the chosen label, which is an index into the list given to
     * create.
     */
    public interface DialogConfirm {
        void confirm(int position);
    }
}
