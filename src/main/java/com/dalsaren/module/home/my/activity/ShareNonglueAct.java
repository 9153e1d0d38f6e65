/*
 * Shows a share QR code image and lets the user share it as a picture. The image URL comes from
 * the cached init entity, and the loaded bitmap is kept in a field. The top-right icon opens a
 * share dialog, and the index picked there selects the share target for that bitmap.
 */
package com.dalsaren.module.home.my.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.wxapi.WXShareDialog;
import com.dalsaren.wxapi.WXUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.view.LimitFastClick;

public class ShareNonglueAct extends BaseActivity{
    @BindView(R.id.top_txt) TextView toptxt;
    @BindView(R.id.top_img_right) ImageView topRightImg;
    @BindView(R.id.share_nonglue_qrcode) ImageView qrCode;
    /**
     * Set by the image target once loading finishes, and read by the share dialog's callback.
     */
    Bitmap bitmap;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        toptxt.setText("推荐「农略」给好友");
        topRightImg.setImageDrawable(resources.getDrawable(R.mipmap.share_black_44));

        // Requires an "init_entity" entry to be in the disk cache already; its share QR code URL
        // is loaded below.
        InitEntity initEntity = (InitEntity) DiskCache.getInstance(context).get("init_entity");
        // Loading with the application context ties the request to the app's lifecycle rather than
        // this activity's. A custom ImageViewTarget lets the bitmap be captured as well as shown.
        Glide.with(context.getApplicationContext()).asBitmap().load(initEntity.getShareQrcodeUrl())
                .apply(GlideUtils.PhotoOpt()).into(new ImageViewTarget<Bitmap>(qrCode) {
            @Override
            protected void setResource(Bitmap resource) {
                // The bitmap is kept for sharing. It stays null until the load finishes, so a
                // share before then is skipped.
                bitmap = resource;
                qrCode.setImageBitmap(resource);
            }
        });
    }

    @OnClick({R.id.top_img_back,R.id.top_img_right})
    public void onClick(View view) {
        if (LimitFastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_img_right:
                // A new dialog is built on every tap. The picked index is turned into a share
                // target by WXUtils.getTarget.
                WXShareDialog wxShareDialog = new WXShareDialog();
                wxShareDialog.create(context , false , new WXShareDialog.DialogPick() {
                    @Override
                    public void selected(int index) {
                        if (bitmap == null) {
                            return;
                        }
                        WXUtils.shareImg(context,WXUtils.getTarget(index),bitmap);
                    }
                });
                wxShareDialog.show(activity.getFragManager(),"");
                break;
        }
    }

    /**
     * Adds nothing to the base class's teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_nonglue_act;
    }
}
