/*
 * Schedules the on-screen guides for each screen by calling GuideUtil.showGuide with a target view
 * and a guide name. The home screen chains four guides, each started from the previous one's
 * onDismiss, so they appear one after another instead of stacked. Most entry points wait through a
 * Handler delay before the first guide, while guideViewShowWorkFrag1 shows its guide at once.
 */
package com.dalsaren.utils.Guide;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.valvodex.view.guideview.GuideBuilder;

import io.realm.Realm;

public class GuideShowUtil {

    /**
     * 首页
     */
    public static void guideViewShowHomeFrag(final Activity activity, final Realm mRealm, View mViewServer, View mViewExpert, View mViewStandard, View mViewPublicLogo) {
        // new Handler() binds to the calling thread's Looper, so these methods must run on a
        // thread that has one, such as the main thread. The first guide then runs 500 ms later on
        // that same thread.
        new Handler().postDelayed(() ->  GuideUtil.showGuide(mRealm, activity, mViewServer, "server", 4, 16, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Each step is reached only when the previous guide was actually shown and
                // dismissed. If showGuide skips a name, the rest of the chain does not run.
                GuideUtil.showGuide(mRealm,activity, mViewExpert, "expert", 4, 32, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {
                        GuideUtil.showGuide(mRealm,activity, mViewStandard, "standard", 4, 32, new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown() {

                            }

                            @Override
                            public void onDismiss() {
                                GuideUtil.showGuide(mRealm,activity, mViewPublicLogo, "farm", 4, 48, null);
                            }
                        });
                    }
                });

            }
        }), 500);
    }

    /**
     * 我的
     */
    public  static void guideViewShowMyFrag(final Activity activity, final Realm mRealm, View myMyInvite) {
        new Handler().postDelayed(() -> GuideUtil.showGuide(mRealm,activity, myMyInvite, "invite", 4, 32, new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        }), 500);

    }

    /**
     * 找活
     */
    public  static void guideViewShowWorkFrag1(final Activity activity, final Realm mRealm, View workMyJianLiLayout) {
        GuideUtil.showGuide(mRealm,activity, workMyJianLiLayout, "resume", 4, 16, null);

    }

    public  static void guideViewShowWorkFrag2(final Activity activity, final Realm mRealm, View workMyNearWorkLayout) {
        new Handler().postDelayed(() -> GuideUtil.showGuide(mRealm,activity, workMyNearWorkLayout, "nearwork", 4, 16, null), 300);

    }
}
