package com.tencent.android.tpush;

/** Stand-in for XG push (Tencent Xinge, com.tencent.android.tpush), which no registry here serves: the answer to an XGPushManager call. */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
