/*
 * Shows a centered dialog holding a one-image banner built from one AdDialogEntity. Tapping the
 * image routes to the entity's URL and closes the dialog, while the close image only dismisses it.
 * create must be called before the dialog view is built, because onCreateDialogView reads the
 * stored entity, and setWindow and the page click use the stored context. Views are bound in
 * onCreateDialogView and released in onDestroyView.
 */
package com.dalsaren.module.home.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.global.AppData;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.module.home.main.bean.AdDialogEntity;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.valvodex.dialog.AbsCustomDialogFragment;
import com.lannelor.fmh.util.view.AbViewUtil;

import ezy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.Arrays;

public class AdDialog extends AbsCustomDialogFragment {


    @BindView(R.id.ad_dlg_banner)
    BannerView<AdDialogEntity> bannerView;
    @BindView(R.id.ad_dlg_img)
    ImageView cannelImg;
    private Unbinder unbinder;
    private AdDialogEntity entity;
    private Context context;


    /**
     * Only stores the caller's context and entity for later use; it does not show the dialog.
     */
    public void create(Context context, AdDialogEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public View onCreateDialogView() {
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.ad_dialog, null);
        unbinder = ButterKnife.bind(this, layoutView);
        // The lambda's entity parameter is the banner item for the page and shadows the field;
        // with a single item both are the same object.
        bannerView.setViewFactory((entity, i, group) -> {
            ImageView view = new ImageView(group.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setOnClickListener(v -> {
                HomeActHelper.router(context, entity.getUrl());
                dismiss();
            });
            Glide.with(group.getContext()).asBitmap()
                    .load(URLConstant.getPicUrl(entity.getImage()))
                    .apply(GlideUtils.BannerOpt())
                    .into(view);
            return view;
        });
        // A one-element list, so the banner has exactly one page.
        bannerView.setDataList(new ArrayList<>(Arrays.asList(entity)));
        bannerView.start();
        return layoutView;
    }

    @Override
    public void setWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(
                R.color.white_full_transparency);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Width is the screen width less a 40 dp margin; for example, if dip2px returns 120 on a
        // 1080-pixel-wide screen, the dialog is 960 pixels wide.
        lp.width = AppData.SCREEN_WIDTH - (int) AbViewUtil.dip2px(context, 40); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    @Override
    public void setAlertDialog(Dialog alertDialog) {
        // Touching outside does not close the dialog, but the back key still cancels it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateDialogView; the bindings can be cleared only once.
        unbinder.unbind();
    }

    @OnClick({R.id.ad_dlg_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_dlg_img:
                dismiss();
                break;
        }
    }

}
