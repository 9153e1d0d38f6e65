/*
 * Dialog fragment showing a grid of string tabs with one marked as current; picking a tab reports
 * its position to a DialogConfirm listener and closes the dialog. Callers must call create, and
 * usually setCur and setListener, before the dialog view is built, because onCreateDialogView
 * reads those fields. The window sits at the top left at full width with a white background.
 */
package com.dalsaren.module.base.dialog;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaren.R;
import com.dalsaren.module.base.adapter.TabDlgAdapter;
import com.valvodex.dialog.AbsCustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class TabDlg extends AbsCustomDialogFragment {
    @BindView(R.id.list_dlg_rv)
    RecyclerView recyclerView;
    private View mView;
    private Context context;
    private int sort;
    private TabDlgAdapter adapter;
    private List<String> entities=new ArrayList<>();
    private DialogConfirm dialogConfirm;
    private int rowCnt;

    public void create(Context context, List<String> ls, int rowCnt){
        this.context=context;
        this.entities=ls;
        this.rowCnt=rowCnt;
    }

    /**
     * sort is handed to TabDlgAdapter as the initially checked position.
     */
    public void setCur(int sort){
        this.sort=sort;
    }

    public void setListener(DialogConfirm dialogConfirm){
        this.dialogConfirm=dialogConfirm;
    }


    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.list_sort_tab_dlg, null);
        ButterKnife.bind(this, mView);

        adapter=new TabDlgAdapter(context, entities, sort);
        adapter.setHasStableIds(true);
        // The listener is told first, then the checked mark moves to the picked position and the
        // grid is redrawn before the dialog closes; dialogConfirm must be set, or the click fails.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            dialogConfirm.confirm(position);
            this.adapter.setPosition(position);
            adapter.notifyDataSetChanged();
            dismiss();
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // rowCnt is the grid's span count, so with rowCnt 3 and seven tabs the vertical grid shows
        // three rows of up to three tabs.
        recyclerView.setLayoutManager(new GridLayoutManager(context, rowCnt));

        return mView;
    }
    @Override
    public void setWindow(Window window) {
        if (window == null) {
            return;
        }
        // Top-left gravity with zero offsets and full width places the dialog as a strip along the
        // top of the screen.
        window.setGravity(Gravity.START|Gravity.TOP);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = alertDialog.getWindow()
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
    }

    @Override
    public void setAlertDialog(Dialog alertDialog) {
        // Touching outside the dialog cancels it without calling the listener.
        alertDialog.setCanceledOnTouchOutside(true);
    }

    public interface DialogConfirm {
        void confirm(int position);
    }

}
