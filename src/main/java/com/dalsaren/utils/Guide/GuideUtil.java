/*
 * Keeps per-guide show state in Realm and displays guide overlays from it. InitGuide rewrites the
 * seven guide rows when no GHVerAnalysis with ver 228 exists. showGuide reads a row by name,
 * clears its show flag in a transaction and then opens the overlay, so a shown guide stays hidden
 * on later calls unless its flag is set again. A name needs a row for anything to appear.
 */
package com.dalsaren.utils.Guide;

import android.app.Activity;
import android.view.View;

import com.dalsaren.component.SimpleGuideComponent;
import com.dalsaren.utils.Guide.bean.GHAnalysis;
import com.dalsaren.utils.Guide.bean.GHVerAnalysis;
import com.valvodex.view.guideview.Guide;
import com.valvodex.view.guideview.GuideBuilder;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuideUtil {

    /**
     * 初始化数据库
     */
    public static void InitGuide(Realm mRealm) {
        //版本分析
        GHVerAnalysis analysis = mRealm.where(GHVerAnalysis.class).equalTo("ver", 228).findFirst();
        //判断第一次打开本次版本，进行信息库的重置
        if (analysis == null) {
            // The marker and all rows are written in one transaction, so a failure leaves neither
            // the marker nor a partial reset.
            mRealm.executeTransaction(realm -> {
                List<String> data = Arrays.asList("server", "expert", "standard", "farm", "nearwork", "resume", "invite");

                List<String> mList = new ArrayList<String>();
                mList.addAll(data);
                // Hints pair with names by index, so both lists must keep the same order and
                // length.
                List<String> dataList = Arrays.asList("海南省公用品牌管理平台", "与专家在线交流，为你答疑解惑", "想做绿色食品认证？一键查询",
                        "查询农业基地信息", "想招人？发布用工需求", "想找工作？完善个人简历信息", "邀请新用户奖励积分");
                List<String> mHintList = new ArrayList<String>();
                mHintList.addAll(dataList);

                GHVerAnalysis analysis1 = realm.createObject(GHVerAnalysis.class, 228);
                for (int i = 0; i < mList.size(); i++) {
                    GHAnalysis old = realm.where(GHAnalysis.class).equalTo("actViewName", mList.get(i)).findFirst();
                    if (old != null) {
                        // The old row is deleted first because Realm's createObject throws when
                        // the primary key value already exists.
                        RealmObject.deleteFromRealm(old);
                    }
                    GHAnalysis analysi = realm.createObject(GHAnalysis.class, mList.get(i));
                    analysi.setActViewHint(mHintList.get(i));
                }
            });
        }
    }

    /**
     * 显示指定的引导页
     */
    public static void showGuide(Realm mRealm, Activity activity, View targetView, String name, int alignerDirection, int centerDirection, GuideBuilder.OnVisibilityChangedListener visibilityChangedListener) {
        GHAnalysis sever = mRealm.where(GHAnalysis.class).equalTo("actViewName", name).findFirst();
        boolean isShow = true;
        if (sever != null) {
            isShow = sever.isShow();
        } else {
            isShow = false;
        }

        if (isShow) {
            GHAnalysis finalSever = sever;
            // The flag is cleared before the overlay is built, so the guide counts as shown even
            // if the user never dismisses it.
            mRealm.executeTransaction(realm -> finalSever.setShow(false));
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(targetView)
                    .setAlpha(150)
                    .setHighTargetCorner(20)
                    .setHighTargetPadding(10)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);

            builder.setOnVisibilityChangedListener(visibilityChangedListener);
            builder.addComponent(new SimpleGuideComponent(sever.getActViewHint(),alignerDirection, centerDirection));
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show(activity);
        }
    }
}
