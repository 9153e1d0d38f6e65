package com.lannelor.fmh.retrofit;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the OkHttp clients and Retrofit instances of the app.
 */
public class RetrofitFactory {

    public static OkHttpClient.Builder getBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Sets the connect, read and write timeouts to seconds; retry turns OkHttp's silent retry after
     * a connection failure on or off.
     */
    public static void setTimeout(OkHttpClient.Builder builder, int seconds, boolean retry) {
        builder.connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retry);
    }

    /**
     * Puts these headers on every request of the client, replacing a header of the same name.
     */
    public static void setHeader(OkHttpClient.Builder builder, Headers headers) {
        builder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (int i = 0; i < headers.size(); i++) {
                request.header(headers.name(i), headers.value(i));
            }
            return chain.proceed(request.build());
        });
    }

    /**
     * Strings and primitives are read and written as plain text; every other type goes through
     * fastjson. Interface methods may return Call or RxJava 2 types.
     */
    public static Retrofit getRetrofit(String baseUrl, OkHttpClient.Builder builder) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
