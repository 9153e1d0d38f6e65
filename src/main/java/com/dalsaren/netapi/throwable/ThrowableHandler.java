/*
 * Turns any request failure into an HttpThrowable whose code and message a screen can show.
 * handleThrowable tests the exception's class in a fixed order and picks a code and a fixed
 * message, while handleThrowableForCode wraps an error the server put in its reply. Retrofit HTTP
 * errors keep their status, and local failures get the codes 1000 to 1005, which lie above the
 * HTTP status range.
 */
package com.dalsaren.netapi.throwable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Maps request failures to HttpThrowables with a user-facing Chinese message.
 */
public class ThrowableHandler {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int CONNECT_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;
    public static final int SSL_ERROR = 1005;

    /**
     * Anything not matched, including a null argument, ends at UNKNOWN. For example, an
     * IllegalStateException gives 1000 with the unknown-error message and keeps the exception as
     * its cause.
     */
    public static HttpThrowable handleThrowable(Throwable e) {
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new HttpThrowable(code, httpMessage(code), e);
        } else if (e instanceof UnknownHostException) {
            return new HttpThrowable(NETWORK_ERROR, "网络不可用，请检查网络连接", e);
        } else if (e instanceof ConnectException) {
            return new HttpThrowable(CONNECT_ERROR, "连接服务器失败，请稍后重试", e);
        } else if (e instanceof SocketTimeoutException) {
            return new HttpThrowable(TIMEOUT_ERROR, "连接超时，请稍后重试", e);
        } else if (e instanceof SSLException) {
            return new HttpThrowable(SSL_ERROR, "证书验证失败", e);
        } else if (e instanceof com.alibaba.fastjson.JSONException || e instanceof org.json.JSONException
                || e instanceof ParseException || e instanceof ClassCastException) {
            // Exceptions from both JSON libraries, a java.text ParseException and a
            // ClassCastException from handling parsed data all count as parse errors.
            return new HttpThrowable(PARSE_ERROR, "数据解析错误", e);
        }
        return new HttpThrowable(UNKNOWN, "未知错误", e);
    }

    /**
     * An error the server reported inside a TaskBean: its code and message as given.
     */
    public static HttpThrowable handleThrowableForCode(int code, String msg) {
        return new HttpThrowable(code, msg, null);
    }

    private static String httpMessage(int code) {
        switch (code) {
            case 400:
                return "请求失败";
            case 401:
            case 403:
                return "没有访问权限";
            case 404:
                return "请求的地址不存在";
            case 408:
            case 504:
                return "服务器响应超时";
            case 500:
                return "服务器错误";
            case 502:
            case 503:
                return "服务器未响应";
            default:
                // Any other status shows its number, so 418 gives 网络错误（418）.
                return "网络错误（" + code + "）";
        }
    }
}
