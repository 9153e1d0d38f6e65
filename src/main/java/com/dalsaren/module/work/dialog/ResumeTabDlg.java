/*
 * Shows a dialog pinned to the top-left of the screen at full width, holding a four-column grid of
 * tab labels drawn by ResumeTabAdapter. The caller must call create (context and labels), setCur
 * (initially checked index) and setListener before the view is built, because onCreateDialogView
 * reads all three. Tapping a tab reports its position to the listener, moves the check there and
 * dismisses the dialog.
 */
package com.dalsaren.module.work.dialog;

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
import com.dalsaren.module.work.adapter.ResumeTabAdapter;
import com.valvodex.dialog.AbsCustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ResumeTabDlg extends AbsCustomDialogFragment {

    @BindView(R.id.list_dlg_rv)
    RecyclerView recyclerView;

    private View mView;
    /**
     * Replaced by create with the caller's list, which the adapter then renders.
     */
    private List<String> entities = new ArrayList<String>();
    private Context context;
    /**
     * Index checked when the dialog opens. It is handed to the adapter once at view creation, so
     * later setCur calls do not change an already built view.
     */
    private int sort;

    private DialogConfirm dialogConfirm;
    private ResumeTabAdapter adapter;

    public void create(Context _context, List<String> _entities) {
        this.context = _context;
        this.entities = _entities;
    }

    public void setCur(int sort) {
        this.sort = sort;
    }

    public void setListener(DialogConfirm dialogConfirm) {
        this.dialogConfirm = dialogConfirm;
    }

    @Override
    public void setWindow(Window _window) {
        if (_window == null) {
            return;
        }
        // TOP|START with x and y of 0 puts the window flush in the top-left corner. With
        // MATCH_PARENT width it spans the screen, and WRAP_CONTENT height fits the grid.
        _window.setGravity(Gravity.TOP | Gravity.START);
        _window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        _window.setAttributes(layoutParams);
    }

    @Override
    public void setAlertDialog(Dialog _dialog) {
        // A tap outside closes the dialog without calling the listener, which is called only from
        // the item click handler.
        _dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.list_sort_tab_dlg, null);
        ButterKnife.bind(this, mView);

        adapter = new ResumeTabAdapter(context, entities, sort);
        adapter.setHasStableIds(true);
        // Order matters: the listener hears the position first, then the check moves and the rows
        // redraw, then the dialog closes. dialogConfirm must be non-null by the time a tab is
        // tapped.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            dialogConfirm.confirm(position);
            adapter.setCurIdx(position);
            baseQuickAdapter.notifyDataSetChanged();
            dismiss();
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Four columns: seven labels lay out as one row of four and one row of three.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        return mView;
    }

    public interface DialogConfirm {
        void confirm(int i);
    }

}
