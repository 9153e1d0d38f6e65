/*
 * Shows a top-anchored dialog for filtering a service list: a three-column grid of categories,
 * three sort options, and cancel and confirm buttons. The chosen category index and sort index are
 * kept in typePosition and sort. Confirm passes both to the DialogConfirm listener and dismisses
 * the dialog. create and setListener should run before the dialog is used, while setPosition may
 * run before or after the view exists.
 */
package com.dalsaren.module.home.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalsaren.R;
import com.dalsaren.module.home.goods.adapter.SeverDtlTypeAdapter;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;
import com.valvodex.dialog.AbsCustomDialogFragment;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.util.ArrayList;
import java.util.List;

public class ServerListSortDlg extends AbsCustomDialogFragment {

    private Context context;
    private View mView;

    private DialogConfirm dialogConfirm;
    private SeverDtlTypeAdapter typeAdapter;
    private List<ServerCategoryEntity> entities = new ArrayList<>(); // 数据源
    /**
     * Index into entities of the highlighted category; grid taps and setPosition update it.
     */
    private int typePosition; // 当前所在分类的位置
    /**
     * Index of the highlighted sort option, 0 to 2, matching the order of tvList.
     */
    private int sort = 0; // 排序方式
    /**
     * Filled only when the view is built, so a setSort call before that stores the value but
     * styles nothing.
     */
    private List<TextView> tvList = new ArrayList<>();

    public void create(Context context, List<ServerCategoryEntity> list) {
        this.context = context;
        this.entities = list;
    }

    public void setListener(DialogConfirm dialogConfirm) {
        this.dialogConfirm = dialogConfirm;
    }

    /**
     * Before the view exists, the adapter is null and tvList is empty, so only the fields change;
     * onCreateDialogView applies both values later.
     */
    public void setPosition(int tpPosition, int sort) {
        this.sort = sort;
        setSort(sort);

        this.typePosition = tpPosition;
        if (typeAdapter != null) typeAdapter.notifyData(tpPosition);
    }

    @Override
    public View onCreateDialogView() {

        mView = LayoutInflater.from(getContext()).inflate(R.layout.server_detail_dialog, null);

        RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.server_d_dialog_rv);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        typeAdapter = new SeverDtlTypeAdapter(context, 2, entities, typePosition);
        mRecyclerView.setAdapter(typeAdapter);
        // 获取点击的position
        typeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

            // A grid tap only moves the highlight; the listener hears about it only on confirm.
            typePosition = position;
            typeAdapter.notifyData(position);
        });

        // Cleared first so a rebuilt view does not keep the old views, which would shift the index
        // mapping that setSort relies on.
        tvList.clear();
        tvList.add(mView.findViewById(R.id.server_d_tv_1));
        tvList.add(mView.findViewById(R.id.server_d_tv_2));
        tvList.add(mView.findViewById(R.id.server_d_tv_3));

        TextView tvCancel = (TextView) mView.findViewById(R.id.server_d_tv_cancel);
        TextView tvConfirm = (TextView) mView.findViewById(R.id.server_d_tv_confirm);
        // 设置点击事件
        for (TextView t : tvList) {

            t.setOnClickListener(onClickListener);
        }
        // Re-applies any sort set earlier through setPosition, now that the views exist.
        setSort(sort);

        tvCancel.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);

        return mView;
    }

    @Override
    public void setWindow(Window window) {
        if (window == null) {
            return;
        }
        // Pins the dialog to the top-left corner at full width and content height.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
    }

    @Override
    public void setAlertDialog(Dialog alertDialog) {
        // 设置点击外围是否可以取消dialog
        alertDialog.setCanceledOnTouchOutside(true);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (LimitFastClick.isFastClick())
                return;

            switch (v.getId()) {
                case R.id.server_d_tv_1:
                    setSort(0);
                    break;
                case R.id.server_d_tv_2:
                    setSort(1);
                    break;
                case R.id.server_d_tv_3:
                    setSort(2);
                    break;
                case R.id.server_d_tv_cancel:
                    dismiss();
                    break;
                case R.id.server_d_tv_confirm:
                    // setListener must have been called by now, since the listener is used here
                    // without a null check.
                    dialogConfirm.confirm(sort, typePosition);
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Highlights only the option whose index equals sort; a value outside 0 to 2 leaves all three
     * options unhighlighted.
     */
    private void setSort(int sort) {
        this.sort = sort;
        for (int i = 0; i < tvList.size(); i++) {
            if (i == sort) {

                tvList.get(i).setBackground(context.getResources().getDrawable(R.drawable.server_detail_type_selected_shape));
                tvList.get(i).setTextColor(context.getResources().getColor(R.color.ali_txt_blue));
            } else {
                tvList.get(i).setBackground(context.getResources().getDrawable(R.drawable.server_detail_type_shape));
                tvList.get(i).setTextColor(context.getResources().getColor(R.color.ali_txt_normal));
            }
        }
    }


    public interface DialogConfirm {
        void confirm(int sort, int position);
    }
}
