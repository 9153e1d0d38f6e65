/*
 * A bottom-anchored action sheet for a circles entry, with three rows. The first two rows share
 * the entry through the WX share helper, using scene 1 or 2. The third row opens the report
 * dialog, but only for a logged-in user. create() must run before the dialog is shown, because the
 * click handlers read the stored context and entity. ButterKnife.bind in onCreateDialogView fills
 * the row fields and routes row clicks to onClick through the generated binding class.
 */
package com.dalsaren.module.common.circles.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.circles.bean.CirclesListEntity;
import com.dalsaren.module.home.main.HomeActHelper;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.wxapi.WXUtils;
import com.dalsaren.wxapi.WXshareAnalysis;
import com.valvodex.dialog.AbsCustomDialogFragment;

public class CirclesDtlActionDialog extends AbsCustomDialogFragment  implements View.OnClickListener {

    /**
     * Supplied by create(). The report branch casts it to BaseActivity, so callers must pass a
     * BaseActivity for the third row to work.
     */
    private Context context;
    private View mView;
    /**
     * Read by both shareAction and the report branch, so it must be set through create() before
     * any row is tapped.
     */
    private CirclesListEntity circlesListEntity;
    @BindView(R.id.share_dialog_layout_1)
    LinearLayout layout1;
    @BindView(R.id.share_dialog_layout_2)
    LinearLayout layout2;
    @BindView(R.id.share_dialog_layout_3)
    LinearLayout layout3;
    public void create(Context context, CirclesListEntity entity){
        this.context=context;
        this.circlesListEntity=entity;
    }

    @Override
    public View onCreateDialogView() {
        // The layout is inflated with no parent. Binding right after inflation fills layout1 to
        // layout3 and attaches the click listeners that call onClick.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.circles_dtl_dialog, null);
        ButterKnife.bind(this, mView);
        return mView;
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
        lp.height = -2; // 高度
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void setAlertDialog(Dialog alert) {
        // A tap outside the sheet dismisses it.
        alert.setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.share_dialog_layout_1,R.id.share_dialog_layout_2,R.id.share_dialog_layout_3})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_dialog_layout_1:
                shareAction(1);
                break;
            case R.id.share_dialog_layout_2:
                shareAction(2);
                break;
            case R.id.share_dialog_layout_3:
                // A logged-out user is sent to login and no report dialog is created.
                if(!HomeActHelper.userInfoEntity.isLogin()){
                    ((BaseActivity)context).intentLogin();
                    return;
                }
                CirclesDtlReportDialog dialog=new CirclesDtlReportDialog();
                // Type 2 is forwarded unchanged into the report form that the report dialog
                // submits.
                dialog.create(context,circlesListEntity.getId(),2);
                dialog.show(  ((BaseActivity)context).getFragManager(),"");
                break;
        }
        dismiss();
    }

    /**
     * Builds the share payload from the entry. Content longer than 20 characters is cut: a
     * 25-character text becomes its first 20 characters plus "...", while a 20-character text is
     * kept whole. The picture URL comes only from the first image and stays null when the entry
     * has no images.
     */
    private void shareAction(int scene){
        String detail;
        if(circlesListEntity.getContent().length()>20){
            detail=circlesListEntity.getContent().substring(0,20)+"...";
        }else{
            detail=circlesListEntity.getContent();
        }
        String shareUrl=null;
        if(circlesListEntity.getImageList().size()>0){
            shareUrl= URLConstant.getPicShareUrl(circlesListEntity.getImageList().get(0));
        }
        WXshareAnalysis wXshareAnalysis=new WXshareAnalysis();
        wXshareAnalysis.setId(String.valueOf(circlesListEntity.getId()));
        wXshareAnalysis.setTitle(circlesListEntity.getTitle());
        wXshareAnalysis.setDesc(detail);
        // The scene number (1 or 2) from the tapped row is mapped by WXUtils.getTarget to the
        // share target.
        wXshareAnalysis.setType(WXUtils.getTarget(scene));
        wXshareAnalysis.setPicUrl(shareUrl);
        wXshareAnalysis.setUrl(URLConstant.getCirclesShareUrl(String.valueOf(circlesListEntity.getId())));
        wXshareAnalysis.setShareWhat(3);
        WXUtils.shareWeb(context,wXshareAnalysis);
    }
}
