/*
 * Wraps an RxJava observer around a request stream. An optional loading dialog is shown at
 * subscription and closed on completion or error, while each emitted value is routed to abstract
 * hooks. String and Integer values go straight to onSuccess, and a TaskBean is unpacked by its
 * business code with its data parsed into clazz. Errors are converted by ThrowableHandler before
 * reaching onFault, and onCompleted runs only after a normal completion, never after onError.
 */
package com.dalsaren.netapi.HttpCallback;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;
import com.dalsaren.netapi.throwable.ThrowableHandler;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

@SuppressWarnings("ALL")
public abstract class HttpObserver<V, T> extends DisposableObserver<T> {

    private Context context;

    private boolean isShow = false;

    private LoadingDialog ld;

    private Class clazz;

    /**
     * isShow decides whether the loading dialog appears; the two-argument constructor passes
     * false.
     */
    public HttpObserver(Context c,  boolean isShow,Class cls) {
        this.context = c;
        this.clazz = cls;
        this.isShow = isShow;
    }

    public HttpObserver(Context c, Class cls) {
        this(c, false,cls);
    }

    //显示dialog
    private void showDialog() {
        // Each call builds a fresh dialog, and dismissDialog nulls the reference so a second close
        // does nothing.
        if (isShow) {
            ld=new LoadingDialog(context);
            ld.setLoadingText("加载中...")
                    .setInterceptBack(false)
                    .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                    .setRepeatCount(10)
                    .show();
        }
    }

    //隐藏dialog
    private void dismissDialog() {
        if (isShow) {
            if (ld!=null){
                ld.close();
                ld=null;
            }
        }
    }

    @Override
    public void onStart() {
        showDialog();
    }

    @Override
    public void onComplete() {
        dismissDialog();
        onCompleted();
    }


    @Override
    public void onError(Throwable e) {
        dismissDialog();
        onFault(ThrowableHandler.handleThrowable(e));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        // Values of any other type are dropped without calling any hook.
        if (t instanceof String) {
            onSuccess((V) t);
        } else if (t instanceof Integer) {
            onSuccess((V) t);
        } else if (t instanceof TaskBean) {
            dealTaskBean(t);
        }
    }


    //处理taskbean数据
    private void dealTaskBean(T t) {
        TaskBean b = (TaskBean) t;
        if (40001 == b.getCode()) {
            onTokenFail(b.getMsg());
        } else if (b.getCode() != 0) {
            // Non-zero codes other than 40001 go through ThrowableHandler with the code and
            // message, so business errors and transport errors both reach onFault.
            onFault(ThrowableHandler.handleThrowableForCode(b.getCode(), b.getMsg()));
        } else {
            if (b.isResultEmpty()) {
                onSuccess(null);
            } else {
                if (b.getData() instanceof List) {
                    onSuccess((V) JSON.parseArray(JSONObject.toJSONString(b.getData()), clazz));
                } else {
                    onSuccess((V) JSON.parseObject(JSONObject.toJSONString(b.getData()), clazz, Feature.OrderedField));
                }
            }
        }
    }

    public abstract void onSuccess(V info);//成功

    public abstract void onFault(HttpThrowable throwable);//错误

    public abstract void onCompleted();//完成

    public abstract void onTokenFail(String err);// token错误

}
