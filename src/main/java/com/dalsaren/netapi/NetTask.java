/*
 * Builds the Retrofit instances that the HttpApi interfaces run on. The main instance targets the
 * API base URL, and its OkHttp builder attaches auth and device headers. simpleRetrofit targets
 * any URL without those headers. Both set a timeout of 20 through RetrofitFactory.
 */
package com.dalsaren.netapi;

import com.dalsaren.application.DalsarenApplication;
import com.lannelor.fmh.retrofit.RetrofitFactory;
import com.lannelor.fmh.util.file.SharedPreferenceUtil;
import com.lannelor.fmh.util.system.SystemInfoUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetTask {
    private static Retrofit retrofit = null;
    public static Map<String,Long> requestIdsMap = new HashMap<>();

    /**
     * 返回retrofit，未设置时新建一个
     */
    public static Retrofit SharedInstance() {
        // Builds a new instance whenever the field is null.
        if (retrofit == null) {
            return NewInstance();
        }
        return retrofit;
    }

    /**
     * 获取retrofit  【api的baseurl】
     */
    private static Retrofit NewInstance() {
        return RetrofitFactory.getRetrofit(getBaseUrl(), initBuilder());
    }

    public static Retrofit simpleRetrofit(String url) {
        OkHttpClient.Builder build = RetrofitFactory.getBuilder();
        RetrofitFactory.setTimeout(build, 20, false);
        return RetrofitFactory.getRetrofit(url, build);
    }

    public static OkHttpClient.Builder initBuilder() {
        OkHttpClient.Builder build = RetrofitFactory.getBuilder();
        Headers.Builder builder = new Headers.Builder();
        // The token is read from shared preferences once, when this builder is made, so a later
        // token change only reaches instances built afterwards.
        builder.add("x-auth-token", SharedPreferenceUtil.getValue(DalsarenApplication.getContextObject(), "token_value"));
        builder.add("platform", "Android");
        builder.add("version", "2.3.1");
        builder.add("model", SystemInfoUtils.getDeviceBrand() + "+" + SystemInfoUtils.getSystemModel() + "+" + SystemInfoUtils.getSystemVersion());
        RetrofitFactory.setHeader(build, builder.build());
        RetrofitFactory.setTimeout(build, 20, false);
        return build;
    }

    /**
     * 获取baseurl
     */
    public static String getBaseUrl() {
        return URLConstant.host("https://api.farmapp.example/client/api/");
    }
}
