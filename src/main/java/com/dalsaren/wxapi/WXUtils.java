/*
 * Wraps the WeChat open SDK for login authorization, launching the mini program, and sharing web
 * pages, mini-program cards and images. It also holds static settings, including the order id that
 * the payment callback reads. Each share method first turns a picture into thumbnail bytes: the
 * app icon when picUrl does not start with "http", otherwise the URL loaded through Glide. It then
 * posts the share data as a Message to a static Handler, whose handleMessage builds the media
 * message and sends it through getApi. bitmap2Bytes keeps thumbnails small by lowering JPEG
 * quality step by step.
 */
package com.dalsaren.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsaren.R;
import com.dalsaren.application.DalsarenApplication;
import com.dalsaren.netapi.URLConstant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannelor.fmh.util.image.ImgUtils;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

public class WXUtils {

    public static final String wxAppId = "YOUR_WX_APP_ID";//appid
    public static final String wxMiniUsername = "YOUR_WX_MINI_USERNAME";//原始id

    public static final String wxOAuthPreFix = "dalsaren_oauth";//授权开始

    public static final int shareTosession = 1;//分享微信好友
    public static final int shareToTimeLine = 2;//分享微信朋友圈
    public static final int shareMiniApp = 3;//分享小程序

    public static final int server_share = 1;//服务体分享
    public static final int shore_share = 2;//门店分享
    public static final int h5_share = 3;//H5分享

    // 默认为微信好友会话
    public static int mTargetScene = 0;
    // 默认为微信朋友圈
    public static int mTargetTimeLine = 1;
    // 小程序分享的场景
    public static int mMiniApp = 0;

    /**
     * Read by WXPayEntryActivity to open the paid order's detail screen; being static, it holds
     * only the most recently assigned id.
     */
    public static long orderId=0;

    //微信授权登录
    public static void WXOAuthLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // nextInt can be negative, so state may look like the prefix followed by "-42". The
        // response comes back through WXEntryActivity.onResp as an OAuth event.
        req.state = WXUtils.wxOAuthPreFix + new SecureRandom().nextInt();
        WXUtils.getApi(DalsarenApplication.getContextObject()).sendReq(req);
    }

    //拉起小程序
    public static void WXMimiPull() {
        // Opens the mini program named by wxMiniUsername, using the type from getMiniType, which
        // always returns 0.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WXUtils.wxMiniUsername;
        req.path = "";
        req.miniprogramType = WXUtils.getMiniType();
        getApi(DalsarenApplication.getContextObject()).sendReq(req);
    }

    //纯文章
    public static void shareWebArticle(Context context, final WXshareAnalysis wxshareAnalysis) {
        // A null or empty picUrl becomes "", so the startsWith checks below never see null and
        // take the app-icon branch.
        if (TextUtils.isEmpty(wxshareAnalysis.getPicUrl())) {
            wxshareAnalysis.setPicUrl("");
        }

        // For a non-http picUrl the thumbnail is the app icon, compressed toward 30 * 1024 = 30720
        // bytes, and the message is queued at once without waiting on any load.
        if (!wxshareAnalysis.getPicUrl().startsWith("http") && !wxshareAnalysis.getPicUrl().startsWith("https")) {
            wxshareAnalysis.setPicByte(bitmap2Bytes(ImgUtils.drawableToBitmap(context.getResources().getDrawable(R.mipmap.icon)), 30 * 1024));
            Message message = new Message();
            message.obj = wxshareAnalysis;
            if (shareHandler == null) {
                shareHandler = new ShareHandler();
            }
            shareHandler.sendMessage(message);
        } else {
            // The remote image is decoded at 100 x 100. A failed load falls back to the app icon
            // as the thumbnail.
            Glide.with(context.getApplicationContext()).asBitmap().load(wxshareAnalysis.getPicUrl()).into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load falls into the success path with the icon bitmap and a null
                    // transition, which onResourceReady ignores.
                    onResourceReady(ImgUtils.drawableToBitmap(DalsarenApplication.getContextObject().getResources().getDrawable(R.mipmap.icon)), null);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    wxshareAnalysis.setPicByte(bitmap2Bytes(resource, 30 * 1024));
                    Message message = new Message();
                    message.obj = wxshareAnalysis;
                    if (shareHandler == null) {
                        shareHandler = new ShareHandler();
                    }
                    shareHandler.sendMessage(message);
                }
            });
        }
    }

    //海报分享
    public static void shareWeb(Context context, final WXshareAnalysis wxshareAnalysis) {
        // Same flow as shareWebArticle: an icon or a 100 x 100 remote thumbnail compressed toward
        // 30720 bytes, then handed to ShareHandler.
        if (TextUtils.isEmpty(wxshareAnalysis.getPicUrl())) {
            wxshareAnalysis.setPicUrl("");
        }

        if (!wxshareAnalysis.getPicUrl().startsWith("http") && !wxshareAnalysis.getPicUrl().startsWith("https")) {
            wxshareAnalysis.setPicByte(bitmap2Bytes(ImgUtils.drawableToBitmap(context.getResources().getDrawable(R.mipmap.icon)), 30 * 1024));
            Message message = new Message();
            message.obj = wxshareAnalysis;
            if (shareHandler == null) {
                shareHandler = new ShareHandler();
            }
            shareHandler.sendMessage(message);
        } else {
            Glide.with(context.getApplicationContext()).asBitmap().load(wxshareAnalysis.getPicUrl()).into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    onResourceReady(ImgUtils.drawableToBitmap(DalsarenApplication.getContextObject().getResources().getDrawable(R.mipmap.icon)), null);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    wxshareAnalysis.setPicByte(bitmap2Bytes(resource, 30 * 1024));
                    Message message = new Message();
                    message.obj = wxshareAnalysis;
                    if (shareHandler == null) {
                        shareHandler = new ShareHandler();
                    }
                    shareHandler.sendMessage(message);
                }
            });
        }
    }

    /*小程序分享*/
    public static void ShareMiniApp(Context context, final WXshareAnalysis wxshareAnalysis) {
        // Mini-program covers are compressed toward 128 * 960 = 122880 bytes, which leaves room
        // under the 128K limit of 131072 bytes. They go to ShareMiniHandler instead of
        // ShareHandler.
        if (TextUtils.isEmpty(wxshareAnalysis.getPicUrl())) {
            wxshareAnalysis.setPicUrl("");
        }

        if (!wxshareAnalysis.getPicUrl().startsWith("http") && !wxshareAnalysis.getPicUrl().startsWith("https")) {
            /******Drawable打成byte[]规定不能超过128K******/
            wxshareAnalysis.setPicByte(bitmap2Bytes(ImgUtils.drawableToBitmap(context.getResources().getDrawable(R.mipmap.icon)), 128 * 960));
            Message message = new Message();
            message.obj = wxshareAnalysis;
            if (shareMiniHandler == null) {
                shareMiniHandler = new ShareMiniHandler();
            }
            shareMiniHandler.sendMessage(message);
        } else {
            // Remote covers are decoded at 500 x 500, against 100 x 100 for web thumbnails; a
            // failed load again falls back to the app icon.
            Glide.with(context.getApplicationContext()).asBitmap().load(wxshareAnalysis.getPicUrl()).into(new SimpleTarget<Bitmap>(500, 500) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    onResourceReady(ImgUtils.drawableToBitmap(DalsarenApplication.getContextObject().getResources().getDrawable(R.mipmap.icon)), null);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    wxshareAnalysis.setPicByte(bitmap2Bytes(resource, 128 * 960));
                    Message message = new Message();
                    message.obj = wxshareAnalysis;
                    if (shareMiniHandler == null) {
                        shareMiniHandler = new ShareMiniHandler();
                    }
                    shareMiniHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Sends the bitmap itself as an image message to the given scene. The thumbnail is always the
     * app icon, converted by ImgUtils without the size loop of bitmap2Bytes.
     */
    public static void shareImg(Context context, int scene, Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        wxMediaMessage.thumbData = ImgUtils.drawableToBytes(context.getResources().getDrawable(R.mipmap.icon));

        Req req = new Req();
        req.transaction = buildTransaction("img");
        req.message = wxMediaMessage;
        req.scene = scene;
        WXUtils.getApi(context).sendReq(req);
    }

    /**
     * Builds a web page message from the queued share data. shareWhat picks the link: the store or
     * server share URL with the id appended, or the raw url for H5. Any other value leaves
     * webpageUrl unset.
     */
    private static class ShareHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            WXshareAnalysis wxshareAnalysis = (WXshareAnalysis) msg.obj;
            WXWebpageObject webWXpageObject = new WXWebpageObject();
            int type = wxshareAnalysis.getShareWhat();
            switch (type) {
                case shore_share:
                    webWXpageObject.webpageUrl = URLConstant.getShoreShareUrl() + wxshareAnalysis.getId();
                    break;
                case server_share:
                    webWXpageObject.webpageUrl = URLConstant.getServerShareUrl() + wxshareAnalysis.getId();
                    break;
                case h5_share:
                    webWXpageObject.webpageUrl = wxshareAnalysis.getUrl();
                    break;
            }
            WXMediaMessage msg1 = new WXMediaMessage(webWXpageObject);
            msg1.title = wxshareAnalysis.getTitle();
            msg1.description = wxshareAnalysis.getDesc();
            msg1.thumbData = wxshareAnalysis.getPicByte();


            Req req = new Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg1;
            // The stored type is used as the scene unchanged. getTarget is the mapping from dialog
            // codes; for example, code 2 gives mTargetTimeLine, which is 1 by default.
            req.scene = wxshareAnalysis.getType();
            WXUtils.getApi(DalsarenApplication.getContextObject()).sendReq(req);
        }
    }

    private static class ShareMiniHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            WXshareAnalysis wxshareAnalysis = (WXshareAnalysis) msg.obj;
            // Builds a mini-program card. userName and path from the share data choose the
            // mini-program page. The store or server URL, which stays empty for H5 or any other
            // shareWhat, only fills webpageUrl.
            WXMiniProgramObject webWXpageObject = new WXMiniProgramObject();
            int type = wxshareAnalysis.getShareWhat();
            String url = "";
            switch (type) {
                case shore_share:
                    url = URLConstant.getShoreShareUrl() + wxshareAnalysis.getId();
                    break;
                case server_share:
                    url = URLConstant.getServerShareUrl() + wxshareAnalysis.getId();
                    break;
            }
            webWXpageObject.miniprogramType = WXUtils.getMiniType();// 正式版:0，测试版:1，体验版:2
            webWXpageObject.webpageUrl = url; // 兼容低版本的网页链接
            webWXpageObject.userName = wxshareAnalysis.getUserName();
            webWXpageObject.path = wxshareAnalysis.getPath();
            WXMediaMessage msg1 = new WXMediaMessage(webWXpageObject);
            msg1.title = wxshareAnalysis.getTitle();
            msg1.description = wxshareAnalysis.getDesc();
            msg1.thumbData = wxshareAnalysis.getPicByte();  // 小程序消息封面图片，小于128k

            Req req = new Req();
            // With an empty type, the transaction is just the current millisecond count.
            req.transaction = buildTransaction("");
            req.scene = wxshareAnalysis.getType();
            req.message = msg1;
            WXUtils.getApi(DalsarenApplication.getContextObject()).sendReq(req);
        }
    }

    /**
     * Both handlers are created when WXUtils is first initialized. new Handler() binds each to
     * that thread's Looper, and the constructor throws if the thread has none.
     */
    private static ShareHandler shareHandler = new ShareHandler();

    private static ShareMiniHandler shareMiniHandler = new ShareMiniHandler();

    /**
     * Appends the current time in milliseconds to the type: "webpage" at 1234 ms gives
     * "webpage1234". Two calls with the same type in the same millisecond yield the same string.
     */
    private static String buildTransaction(final String type) {
        return (type == null ? "" : type) + System.currentTimeMillis();
    }

    /**
     * Creates a new IWXAPI and registers the app id on every call. The true argument enables the
     * SDK's signature check, while the two entry activities pass false.
     */
    public static IWXAPI getApi(Context context) {
        IWXAPI IWXAPI = WXAPIFactory.createWXAPI(context, WXUtils.wxAppId, true);
        IWXAPI.registerApp(WXUtils.wxAppId);
        return IWXAPI;
    }

    /**
     * 根据Bitmap图片压缩质量，小于限定的字节数
     * 例如你的微信分享接口限定 要 小于32K的处理方法
     * 原理:
     * <p>
     * 1 : 把bitmap 100%高质量png 保存到 output
     * 2 : 判断大于限定值 ，不断进行压缩比(jpg)
     * 3 : 不断的循环2 , 直到小于限定值或质量降到10
     */
    private static byte[] bitmap2Bytes(Bitmap bitmap, int kb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int quality = 100;//1~100
        // kb is compared against a byte length, so callers pass bytes. Tracing an oversized PNG:
        // JPEG is written at quality 100, 90 and so on down to 20. After the write at 20, quality
        // becomes 10 and the loop stops, so quality 10 is never used and the result can still
        // exceed the limit.
        while (output.toByteArray().length > kb && quality != 10) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);//quality 1~100
            quality -= 10;
        }
        return output.toByteArray();
    }

    /**
     * With the default field values, code 1 and any unknown code give mTargetScene (0), 2 gives
     * mTargetTimeLine (1), and 3 gives mMiniApp (0). So a mini-program pick is sent to a chat
     * scene.
     */
    public static int getTarget(int targetWhat) {
        switch (targetWhat) {
            case 1://微信好友
                return mTargetScene;
            case 2://微信朋友圈
                return mTargetTimeLine;
            case 3://小程序list
                return mMiniApp;
            default:
                return mTargetScene;
        }
    }

    /**
     * Always 0, the release type in the mapping noted in ShareMiniHandler, used both for launching
     * and for sharing the mini program.
     */
    public static int getMiniType() {
        return 0;
    }
}
