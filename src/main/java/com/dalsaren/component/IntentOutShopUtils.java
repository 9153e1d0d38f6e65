/*
 * Opens a shop or goods page in one of two shopping apps, using the native app when its package is
 * installed and a web URL otherwise. intentOutShopOrDetail chooses which package to check from the
 * type string and asks isPkgInstalled. It then picks one of four string resource pairs by exact
 * type and formats the id into the chosen resource.
 */
package com.dalsaren.component;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalsaren.R;

public class IntentOutShopUtils {
    private static String mTaoBao = "com.taobao.taobao";
    private static String mJDMall = "com.jingdong.app.mall";

    /**
     * These are the only apiShopType values that launch anything, and each maps to an app URI
     * resource and a web URI resource.
     */
    private static final String taobao_shop_detail = "taobao_shop_detail";
    private static final String taobao_goods_detail = "taobao_goods_detail";
    private static final String jd_shop_detail = "jd_shop_detail";
    private static final String jd_goods_detail = "jd_goods_detail";

    public static void intentOutShopOrDetail(Context context, String apiShopType, String id) {
        String mallType = apiShopType;
        // Despite its name, this flag holds whether the app chosen below is installed, so for the
        // jd types it reflects mJDMall.
        boolean isTaoBaoInstalled = false;
        // Any type containing "taobao" checks mTaoBao, and every other type, unknown ones
        // included, checks mJDMall. A null type throws NullPointerException here.
        if (mallType.contains("taobao")) {
            //判断是否安装了淘宝
            isTaoBaoInstalled = isPkgInstalled(context, mTaoBao);
        }else{
            //判断是否安装了京东
            isTaoBaoInstalled = isPkgInstalled(context, mJDMall);
        }
        // Matching is exact: a type such as "taobao_shop" passes the contains check above but
        // matches no case, so no activity starts.
        switch (apiShopType) {
            case taobao_shop_detail:
                //淘宝店铺详情
                Intent taoBaoShopIntent;
                if (isTaoBaoInstalled) {
                    // The resource is a format string: with id "123" its placeholder becomes 123
                    // before the result is parsed as a URI. Only the app branches add
                    // FLAG_ACTIVITY_NEW_TASK.
                    taoBaoShopIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.taobaoAppStr_shop), id)));
                    taoBaoShopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else{
                    taoBaoShopIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.taobaoWebStr_shop), id)));
                }
                context.startActivity(taoBaoShopIntent);
                break;
            case jd_shop_detail:
                //京东店铺详情
                Intent jdShopIntent;
                if (isTaoBaoInstalled) {
                    jdShopIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.jdAppStr_shop), id)));
                    jdShopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else{
                    jdShopIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.jdWebStr_shop), id)));
                }
                context.startActivity(jdShopIntent);
                break;
            case taobao_goods_detail:
                //淘宝商品详情
                Intent taoBaoIntent;
                if (isTaoBaoInstalled) {
                    taoBaoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.taobaoAppStr_goods), id)));
                    taoBaoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else{
                    taoBaoIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.taobaoWebStr_goods), id)));
                }
                context.startActivity(taoBaoIntent);
                break;
            case jd_goods_detail:
                //京东商品详情
                Intent intent;
                if (isTaoBaoInstalled) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.jdAppStr_goods), id)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent =  new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.jdWebStr_goods), id)));
                }
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when PackageManager knows pkgName. The NameNotFoundException thrown for an
     * absent package is logged and turned into false.
     */
    public static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null ? true : false;
    }
}
