/*
 * Checks how Callback, for a Retrofit Call, and HttpObserver, for an RxJava Observable, sort the
 * backend's envelope into their branches, one case per branch against the test backend. Rec writes
 * down whichever Callback method ran, and await blocks until the first entry arrives, so each case
 * uses a fresh Rec. The Callback cases cover a typed success, a missing token, a refusal with the
 * backend's message, a success with empty data and an unknown path. The observer cases cover a
 * list payload, a 404 fault and a token failure.
 */
package com.dalsaren.foundation;

import com.dalsaren.AppTestBase;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.module.home.my.bean.CityEntity;
import com.dalsaren.netapi.HttpApi;
import com.dalsaren.netapi.HttpCallback.Callback;
import com.dalsaren.netapi.HttpCallback.HttpObserver;
import com.dalsaren.netapi.NetTask;
import com.dalsaren.netapi.TaskBean;
import com.dalsaren.netapi.throwable.HttpThrowable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The {code, msg, data} envelope as Callback and HttpObserver read it from the backend. */
public class NetEnvelopeTest extends AppTestBase {
    /**
     * Both methods request a path the backend does not serve, to reach the not-found branch in
     * each call style.
     */
    interface Missing {
        @GET("no/such/path")
        retrofit2.Call<TaskBean> call();

        @GET("no/such/path")
        Observable<TaskBean> observe();
    }

    /** Records which Callback method ran and with what. */
    static class Rec<V> extends Callback<V, TaskBean> {
        /**
         * Each entry is the delivered value, or a string prefixed by branch, so one assertion
         * tells the branches apart.
         */
        final List<Object> got = new ArrayList<>();

        Rec(Class c) {
            // The class given is the type Callback parses the data field into.
            super(c);
        }

        @Override
        protected void onSuccess(V v) {
            // A null value becomes a marker string, so a success without data still fills the list
            // and ends await.
            got.add(v == null ? "success:null" : v);
        }

        @Override
        protected void onFail(String msg) {
            got.add("fail:" + msg);
        }

        @Override
        protected void onTokenFail(String msg) {
            got.add("token:" + msg);
        }
    }

    private static <V> Object await(Rec<V> rec) {
        waitUntil("an answer", () -> !rec.got.isEmpty());
        return rec.got.get(0);
    }

    @Test
    public void callbackBranches() {
        HttpApi.Account account = NetTask.SharedInstance().create(HttpApi.Account.class);
        Rec<InitEntity> init = new Rec<>(InitEntity.class);
        NetTask.SharedInstance().create(HttpApi.Init.class).getString().enqueue(init);
        // Init data is parsed into InitEntity, including its nested start page.
        assertEquals("start.png", ((InitEntity) await(init)).getStartPage().getImage());

        Rec<String> noToken = new Rec<>(String.class);
        account.getInfo().enqueue(noToken);
        // Called before any login, so the token branch runs with Callback's ERROR_TOKEN text.
        assertEquals("token:" + Callback.ERR_MSG.ERROR_TOKEN, await(noToken));

        Rec<String> refused = new Rec<>(String.class);
        account.getVCode("12345").enqueue(refused);
        // A refusal by the backend reaches onFail with the backend's own message.
        assertEquals("fail:手机号格式不正确", await(refused));

        Rec<String> empty = new Rec<>(String.class);
        account.getVCode("13900000009").enqueue(empty);
        // A success with no data reaches onSuccess with null.
        assertEquals("success:null", await(empty));

        Rec<String> notFound = new Rec<>(String.class);
        NetTask.SharedInstance().create(Missing.class).call().enqueue(notFound);
        // An unknown path reaches onFail with ERROR_NO_RESULT rather than a parse error.
        assertEquals("fail:" + Callback.ERR_MSG.ERROR_NO_RESULT, await(notFound));
    }

    @Test
    public void observerBranches() {
        List<Object> got = new ArrayList<>();
        // String.class sets the element type, so a list payload arrives as a List of String.
        HttpObserver<List<String>, TaskBean> labels = new HttpObserver<List<String>, TaskBean>(RuntimeEnvironment.getApplication(), String.class) {
            public void onSuccess(List<String> info) { got.add(info); }
            public void onFault(HttpThrowable t) { got.add(t.message); }
            public void onCompleted() { }
            public void onTokenFail(String err) { got.add("token:" + err); }
        };
        NetTask.SharedInstance().create(HttpApi.Account.class).getLabel().subscribe(labels);
        waitUntil("labels", () -> !got.isEmpty());
        assertTrue(((List<?>) got.get(0)).contains("种植户"));

        got.clear();
        HttpObserver<String, TaskBean> missing = new HttpObserver<String, TaskBean>(RuntimeEnvironment.getApplication(), String.class) {
            public void onSuccess(String info) { got.add(info); }
            public void onFault(HttpThrowable t) { got.add(t.code + ":" + t.message); }
            public void onCompleted() { }
            public void onTokenFail(String err) { got.add("token:" + err); }
        };
        NetTask.SharedInstance().create(Missing.class).observe().subscribe(missing);
        waitUntil("a fault", () -> !got.isEmpty());
        // The fault carries the HTTP code 404 and a matching message.
        assertEquals("404:请求的地址不存在", got.get(0));

        got.clear();
        HttpObserver<CityEntity, TaskBean> stale = new HttpObserver<CityEntity, TaskBean>(RuntimeEnvironment.getApplication(), CityEntity.class) {
            public void onSuccess(CityEntity info) { got.add(info); }
            public void onFault(HttpThrowable t) { got.add(t.message); }
            public void onCompleted() { }
            public void onTokenFail(String err) { got.add("token:" + err); }
        };
        NetTask.SharedInstance().create(HttpApi.Account.class).getInfo2().subscribe(stale);
        waitUntil("a token failure", () -> !got.isEmpty());
        // Without a login, this endpoint makes the observer take onTokenFail with the backend's
        // message.
        assertEquals("token:请先登录", got.get(0));
    }
}
