/*
 * Hosts a two-step flow for writing a circle post, where a topic-picking fragment and a details
 * fragment both work through this activity's public form, id and position fields. doCreate reads
 * an optional prefilled form and an id from the intent, then adds both fragments and shows the
 * topic step first. The details fragment ends the flow by calling post(). An id of -1 creates a
 * new post; any other id updates that post. On success the network callback posts an EventBus
 * event and finishes the activity; on failure it shows a toast and hides the loading indicator.
 */
package com.dalsaren.module.common.circles.activity.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.dalsaren.R;
import com.dalsaren.event.Event;
import com.dalsaren.module.base.activity.BaseActivity;
import com.dalsaren.module.common.circles.bean.CirclesPostForm;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.google.common.base.Joiner;
import com.rxjava.rxlife.RxLife;
import com.lannelor.fmh.activity.FmhFragment;
import com.lannelor.fmh.util.activity.AbToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class CirclesPostAct extends BaseActivity {
    /**
     * -1 marks "no existing post" and is also the intent default, so post() uses it to choose
     * between create and update.
     */
    public Integer id = -1;
    /**
     * Both fragments hold this same instance and write into it directly. doCreate may replace it
     * before startFragment runs, so the fragments pick up the replaced form.
     */
    public CirclesPostForm circlesPostForm = new CirclesPostForm();
    /**
     * Index into CirclesHelper.TYPE_LIST. The topic fragment sets it and the details fragment
     * reads it to label the chosen topic.
     */
    public int position = 0;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);

        // When editing, "intent_content" carries a CirclesPostForm. When it is absent, the empty
        // default form is kept.
        Serializable serializable = getIntent().getSerializableExtra("intent_content");
        if(serializable != null) {
            circlesPostForm = (CirclesPostForm) serializable;
        }
        id = getIntent().getIntExtra("id", -1);

        startFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.circles_post_act;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startFragment() {
        // The array order is relied on elsewhere: index 0 is the topic step and index 1 is the
        // details step. showFragment(0/1) and onActivityResult's cast of fragments[1] depend on
        // it.
        fragments = new FmhFragment[2];
        fragments[0] = new CirclesPostTypeFrag();
        fragments[1] = new CirclesPostInfoFrag();

        FragmentTransaction transaction = getFragManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.circles_post_act_layout, fragments[i]);
        }
        // Allows the commit to go through even if instance state has already been saved.
        transaction.commitAllowingStateLoss();
        showFragment(0);
    }

    public void post() {
        // Logs the image keys joined with commas, for example "k1,k2".
        Log.e("circlespost", Joiner.on(",").join(circlesPostForm.getImages()));
        // The request runs on the io scheduler and is observed on the main thread, and RxLife ties
        // the subscription to this activity's lifecycle.
        if(id==-1) {
            NetTask.SharedInstance().create(HttpApi.Circles.class).post(circlesPostForm)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(CirclesPostAct.this))
                    .subscribe(getCallback());
        } else {
            NetTask.SharedInstance().create(HttpApi.Circles.class).update(id, circlesPostForm)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(CirclesPostAct.this))
                    .subscribe(getCallback());
        }
    }

    private HttpObserver<String, TaskBean> getCallback() {
        return new HttpObserver<String, TaskBean>(context, String.class) {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new Event.Circles().new post());
                CirclesPostAct.this.dismissLoading();
                CirclesPostAct.this.finish();
            }

            @Override
            public void onFault(HttpThrowable httpThrowable) {
                AbToastUtil.showToast(CirclesPostAct.this.context, httpThrowable.message);
                CirclesPostAct.this.dismissLoading();
            }

            @Override
            public void onTokenFail(String s) {
                AbToastUtil.showToast(CirclesPostAct.this.context, s);
                CirclesPostAct.this.dismissLoading();
            }

            @Override
            public void onCompleted() {}
        };
    }

    /**
     * Forwards every result, whatever its requestCode, to the details fragment, which launches the
     * image picker with request code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((CirclesPostInfoFrag) fragments[1]).onResult(requestCode, resultCode, data);
    }
}
