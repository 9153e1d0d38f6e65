/*
 * Adapts a Retrofit callback into simpler hooks. onResponse sorts each reply by its raw HTTP
 * status. For status 200 it unpacks a TaskBean body by its business code and converts the data
 * field into the caller's type before calling onSuccess. Other statuses map to onNoData or onFail
 * with a fixed message, and transport failures arrive in onFailure. Each path ends with one
 * onAfter call, so subclasses can put cleanup there.
 */
package com.dalsaren.netapi.HttpCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.dalsaren.netapi.TaskBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class Callback<V, T> implements retrofit2.Callback<T> {

    V v = null;
    /**
     * Class handed to fastjson. Because the casts below are unchecked, V must be a List of this
     * class when data is an array, and this class itself otherwise.
     */
    private Class clazz = null;

    protected Callback(Class cls) {
        this.clazz = cls;
    }

    protected abstract void onSuccess(V t);

    protected abstract void onFail(String msg);

    protected void onNoData(String msg) {
    }


    protected void onTokenFail(String msg) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.raw().code();
        if (code == 200) {
            T t = response.body();
            if (t instanceof TaskBean) {
                TaskBean b = (TaskBean) t;
                // Code 40001 is checked before the general non-zero test so it reaches onTokenFail
                // instead of onFail. Any other non-zero code forwards the server's own message.
                if (40001 == b.getCode()) {
                    onTokenFail(ERR_MSG.ERROR_TOKEN);

                } else if (b.getCode() != 0) {
                    onFail(b.getMsg());
                } else {
                    if (b.isResultEmpty()) {
                        onSuccess(null);
                    } else {
                        if (b.getData() instanceof List) {
                            // Data is serialized back to JSON text and parsed again, which turns
                            // generic maps into typed objects. For example, an array of two
                            // objects yields a List of two clazz instances.
                            onSuccess((V) JSON.parseArray(JSONObject.toJSONString(b.getData()), clazz));
                        } else {
                            onSuccess((V) JSON.parseObject(JSONObject.toJSONString(b.getData()), clazz, Feature.OrderedField));
                        }
                    }
                }
            } else {
                //基值返回
                onFail(ERR_MSG.ERROR_BASE_TYPE_RESULT);

            }
            // 200 的响应在此回调 onAfter
            onAfter();
            return;

        } else if (code == 204) {
            onNoData(ERR_MSG.ERR0E_NO_DATA);
        } else if (code == 400) {
            onFail(ERR_MSG.ERR0E_400);
        } else if (code == 500) {
            onFail(ERR_MSG.ERROR_500);
        } else if (code == 502) {
            onFail(ERR_MSG.ERROR_502);
        } else {
            onFail(ERR_MSG.ERROR_NO_RESULT);
        }
        // Reached for every non-200 code; the 200 branch calls onAfter itself before returning.
        onAfter();
    }

    /**
     * 请求完成
     */
    protected void onAfter() {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // getMessage may return null, and that null is passed to onFail unchanged.
        onFail(t.getMessage());
        onAfter();
    }

    public class ERR_MSG {
        public static final String ERROR_TOKEN = "token错误";
        public static final String ERR0E_NO_DATA = "暂无数据";
        public static final String ERROR_TYPE_RESULT = "返回的数据类型不匹配";
        public static final String ERROR_BASE_TYPE_RESULT = "data为空";
        public static final String ERROR_ISEMPTY_RESULT = "data为空";
        public static final String ERR0E_400 = "请求失败";
        public static final String ERROR_500 = "服务器错误";
        public static final String ERROR_502 = "服务器未响应";
        public static final String ERROR_NO_RESULT = "未知错误";

    }


}
