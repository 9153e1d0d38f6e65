/*
 * Shows a dialog at the top of the screen holding a three-column grid of type names. Tapping one
 * reports its index to a listener, moves the check mark to it and closes the dialog. create, and
 * usually setCur and setListener, must run before the dialog view is built, because
 * onCreateDialogView reads the list and current index once, when it builds the adapter. setWindow
 * and setAlertDialog set placement and outside-touch dismissal.
 */
package com.dalsaren.module.common.standard.dialog;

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
import com.dalsaren.module.common.standard.adapter.StandardTabDlgAdapter;
import com.dalsaren.module.common.standard.bean.StandardTypeEntity;
import com.valvodex.dialog.AbsCustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class StandardTabDlg extends AbsCustomDialogFragment {

    private View mView;

    @BindView(R.id.layout_title)
    RecyclerView recyclerView;
    private StandardTabDlgAdapter adapter;

    private Context context;
    private List<StandardTypeEntity> entities = new ArrayList<>();
    private DialogConfirm dialogConfirm;
    /**
     * Index checked when the grid is first built; later selections are tracked only inside the
     * adapter.
     */
    private int sort;

    public void create(Context context, List<StandardTypeEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public void setCur(int sort) {
        this.sort = sort;
    }

    public void setListener(DialogConfirm listener) {
        dialogConfirm = listener;
    }


    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_tab_top, null);
        ButterKnife.bind(this, mView);

        adapter = new StandardTabDlgAdapter(context, entities, sort);
        adapter.setHasStableIds(true);
        // confirm is called with no null check, so setListener must have run before any item is
        // tapped. The listener hears the index first, then the check mark moves and the dialog
        // closes.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            dialogConfirm.confirm(position);
            this.adapter.setPosition(position);
            adapter.notifyDataSetChanged();
            dismiss();
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Three columns, so with seven types the grid shows rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        return mView;
    }

    @Override
    public void setWindow(Window window) {
        if (window == null) {
            return;
        }

        // START|TOP gravity with x and y of 0 anchors the window at the top-left corner, and
        // MATCH_PARENT width stretches it across the screen.
        window.setGravity(Gravity.START | Gravity.TOP);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        params.y = 0;

        window.setAttributes(params);
    }

    @Override
    public void setAlertDialog(Dialog dialog) {
        // Touching outside the window closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface DialogConfirm {
        void confirm(int type);
    }
}
