/*
 * Shows a welcome screen as a LoadSir state view and fills it from a network init request.
 * onAttach stores the context, binds welImg and welBtn through ButterKnife, and fires
 * HttpApi.Init. The response is cached and then sets the image and its tag. onDetach releases the
 * bindings, which sets the view fields to null, so the asynchronous callbacks must check them
 * before use.
 */
package com.dalsaren.component.ActStateCallback;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.kingja.loadsir.callback.Callback;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;

/**
 * 启动页回调
 */
public class WelComeCallback extends Callback {
    private Unbinder unbinder;
    private Context context;
    @BindView(R.id.welcome_img)
    ImageView welImg;
    @BindView(R.id.welcome_btn_skip)
    Button welBtn;

    @Override
    protected int onCreateView() {
        return R.layout.welcome_act;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    public void onAttach(Context context, View view) {
        this.context=context;
        // Binding must come before init() because the callbacks read welImg and welBtn. The
        // returned Unbinder is kept so that onDetach can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        Log.i("welcomeCallback", "welcomeCallback on attach");
        init();
    }
    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void init(){
        NetTask.SharedInstance().create(HttpApi.Init.class).getString().enqueue(new com.dalsaren.netapi.HttpCallback.Callback<InitEntity, TaskBean>(InitEntity.class) {
            @Override
            protected void onSuccess(InitEntity response) {
                // The entity is written to DiskCache under "init_entity" before the view check, so
                // it is cached even if the screen has already been detached.
                DiskCache.getInstance(context).put("init_entity", response);
                // The field is null once onDetach has unbound the views, and returning here avoids
                // touching a detached screen.
                if (welImg == null) {
                    return;
                }
                Glide.with(context).load(URLConstant.getPicUrl(response.getStartPage().getImage())).apply(GlideUtils.StartImgOpt()).into(welImg);
                // Stores the start page URL with the shown image, so it can be read back through
                // getTag.
                welImg.setTag(response.getStartPage().getUrl());
                Log.i("welcomeCallback", "welcomeCallback show img");
            }

            @Override
            protected void onFail(String message) {
                if (welImg == null || welBtn == null) {
                    return;
                }
                // On failure both views become unclickable, so no tap action is left that depends
                // on the missing response.
                welImg.setClickable(false);
                welBtn.setClickable(false);
                AbToastUtil.showToast(context, "网络错误");
            }
        });
    }
}
