package com.dalsaren.jchat;

import android.content.Context;

import com.lannelor.fmh.util.activity.AbToastUtil;

/**
 * Entry to the in-app chat. The IM service cannot be reached in this build, so opening a chat
 * only tells the user so.
 */
public class JMUtils {

    /** account is the IM account of the person to chat with. */
    public static void startExpertChatting(Context context, String account) {
        AbToastUtil.showToast(context, "聊天服务暂不可用");
    }
}
