/*
 * Runs the home screen's startup work and its deep-link navigation. init builds a loading dialog,
 * asks for permissions and then starts location, registers an upgrade listener, starts the upgrade
 * check and clears the photo cache on a background thread. When the check reports no new version
 * with a false flag, the listener shows a promotional dialog taken from disk-cached init data.
 * Each ad's show count is kept in Realm. router splits a link into a module name and query
 * parameters and starts the matching activity, reading the static category map and location.
 * addTask and taskFinish count pending loads so that the last finished load closes the loading
 * dialog.
 */
package com.dalsaren.module.home.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaren.component.IntentOutShopUtils;
import com.dalsaren.component.amap.AmapUtils;
import com.dalsaren.component.bugly.BuglyUtil;
import com.dalsaren.component.webview.WebviewAct;
import com.dalsaren.global.AppConstants;
import com.dalsaren.module.brand.activity.BrandHomeAct;
import com.dalsaren.module.brand.activity.info.BrandInfoAct;
import com.dalsaren.module.common.circles.activity.CirclesDtlAct;
import com.dalsaren.module.common.circles.activity.CirclesListAct;
import com.dalsaren.module.common.expert.activity.CourseArticleDtlAct;
import com.dalsaren.module.common.expert.activity.CourseVideoDtlAct;
import com.dalsaren.module.common.expert.activity.ExpertListAct;
import com.dalsaren.module.common.expert.activity.TrainListAct;
import com.dalsaren.module.common.expert.activity.expertDtl.ExpertDtlAct;
import com.dalsaren.module.common.farm.activity.FarmDetailAct;
import com.dalsaren.module.common.farm.activity.FarmListAct;
import com.dalsaren.module.common.information.activity.ArticleListAct;
import com.dalsaren.module.common.information.activity.ExampleListAct;
import com.dalsaren.module.common.information.activity.NewBreedListAct;
import com.dalsaren.module.common.standard.activity.StandardAct;
import com.dalsaren.module.home.goods.activity.ServerCategoryAct;
import com.dalsaren.module.home.goods.activity.ServerDetailAct;
import com.dalsaren.module.home.goods.activity.list.ServerListAct;
import com.dalsaren.module.home.goods.activity.store.ShopDtlAct;
import com.dalsaren.module.home.goods.bean.server.ServerCategoryEntity;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.bean.AdDialogEntity;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.module.home.main.dialog.AdDialog;
import com.dalsaren.module.home.my.bean.UserInfoEntity;
import com.dalsaren.module.order.activity.OrderDetailAct;
import com.dalsaren.module.order.activity.refund.BackOrderDetailAct;
import com.dalsaren.module.work.activity.resume.ResumeDtlAct;
import com.dalsaren.module.work.activity.work.WorkDtlAct;
import com.amap.api.location.AMapLocation;
import com.pelvivel.thread.GeekThreadManager;
import com.pelvivel.thread.ThreadPriority;
import com.pelvivel.thread.ThreadType;
import com.pelvivel.thread.task.GeekRunnable;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.lannelor.fmh.activity.FmhActivity;
import com.lannelor.fmh.db.RealmOptHelper;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.lannelor.fmh.util.activity.AbToastUtil;
import com.lannelor.fmh.util.activity.ActivityManagerUtil;
import com.lannelor.fmh.util.file.AbFileUtil;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页。事物代理人
 */
public class HomeActHelper {


    /**
     * permission and showAdDialog cast this to FmhActivity, so the helper must be built with such
     * an activity.
     */
    private Context context;
    /**
     * Static and shared by every instance. router's servingList case looks up the parsed
     * categoryId here; an id absent from the map puts a null extra on the intent.
     */
    public static Map<Integer, ServerCategoryEntity> categoryMap = new HashMap<>();
    public static List<ServerCategoryEntity> categoryList = new ArrayList<>();

    public static UserInfoEntity userInfoEntity = new UserInfoEntity();
    /**
     * Static last-known location. When it is set, router adds its latitude and longitude as
     * strings to the work-detail intent; when it is null those extras are left out.
     */
    public static AMapLocation location;
    public static String ROUTER_URL = "";

    /**
     * Counts pending loads. addTask raises it and taskFinish lowers it; on reaching 0 it becomes
     * -1, which marks loading as finished, so initTask and showTaskDialog then do nothing until
     * needLogin resets it to 0.
     */
    private int taskSize = 0;
    /**
     * Built by initTask. It stays null if initTask ran while taskSize was -1, so showTaskDialog,
     * taskFinish and needLogin all check it before use.
     */
    public LoadingDialog ld;

    /**
     * showAdDialog passes this Realm to setTime for the per-ad show counter. This class never
     * closes it.
     */
    public Realm realm;


    /**
     * Only stores the two references; nothing is opened or loaded here.
     */
    public HomeActHelper(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    /**
     * 权限
     */
    public void permission() {
        // The subscriber ignores the granted flag, so location starts when the request emits its
        // result, whether or not every permission was granted.
        RxPermissions rxPermission = new RxPermissions((FmhActivity) context);
        rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_LOGS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                AmapUtils.startLocation();
            }
        });
    }

    /**
     * Order of steps: build the loading dialog, request permissions, set the upgrade listener,
     * initialise Bugly, then run the upgrade check.
     */
    public void init(Context context) {
        initTask();
        permission();
        BuglyUtil.setUpgradelinstener(betaUpgradeListener(context));
        BuglyUtil.init(context);
        Beta.checkUpgrade(false, false);

        // Old photo directory deletion and camera directory creation run on a background-priority
        // pool thread, so this file I/O stays off the calling thread. The delete comes first, so a
        // fresh camera directory remains afterwards.
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
            @Override
            public void run() {
                //清除以前的切割图缓存
                AbFileUtil.deleteFile(new File(AppConstants.APP_PHOTO_DIR));
                //创建新目录
                AbFileUtil.createDir(AppConstants.APP_PHOTO_CAMERA_DIR);
            }
        }, ThreadType.NORMAL_THREAD);

    }

    /**
     * 升级监听
     */
    private UpgradeStateListener betaUpgradeListener(Context context) {
        // Only onUpgradeNoVersion acts; every other callback is empty.
        return new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                // The flag chooses between a toast and the ad dialog. With false, showAdDialog
                // runs and applies its own per-ad show limit.
                if (b) {//如果是最新版本
                    AbToastUtil.showToast(context, "当前已是最新版本！");
                } else {//启动广告弹出
                    showAdDialog();
                }
            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        };
    }

    /**
     * 广告弹出
     */
    public void showAdDialog() {
        // Reads the init data cached on disk under "init_entity" and casts it to InitEntity; the
        // code relies on it being present. An ad with no activity or no id shows nothing.
        InitEntity initEntity = (InitEntity) DiskCache.getInstance(context).get("init_entity");
        if (initEntity.getActivity() != null && initEntity.getActivity().getId() != null) {//有这个广告
            // setTime both checks and records the showing, so every call that passes counts as one
            // view.
            if (!setTime(realm, initEntity.getActivity(), initEntity.getActivity().getId())) {//广告有次数限制，超过了不显示
                return;
            }
            AdDialog dialog = new AdDialog();
            dialog.create(context, initEntity.getActivity());
            dialog.show(((FmhActivity) context).getSupportFragmentManager(), "");
        }

    }

    /**
     * 更新时间
     */
    public boolean setTime(Realm realm, AdDialogEntity entity, Integer id) {
        // Returns true when the ad may be shown and records one more showing. Returns false when
        // the stored count is already above 1 or anything throws. Example, new ad arriving with
        // time 0: the first call stores it with 1 and returns true; the second finds 1, raises it
        // to 2 and returns true; the third finds 2 and returns false, so the ad appears twice.
        try {
            // Looks up the stored copy by its "id" field. id is unboxed here, so a null id would
            // throw and end in the catch, returning false.
            AdDialogEntity entity1 = (AdDialogEntity) RealmOptHelper.getInstance(realm).queryByFieldFirst(AdDialogEntity.class, "id", id.intValue());
            if (entity1 == null || entity1.getId() == null) {//没有这个广告
                // New ad: the count is raised on the passed object before saving, so the stored
                // record starts at the incoming time plus one.
                entity.setTime(entity.getTime() + 1);
                RealmOptHelper.getInstance(realm).add(entity);
            } else {
                //有广告信息
                if (entity1.getTime() > 1) {//超过了两次
                    return false;
                }
                // entity1 came from a Realm query, so it is changed in place inside a transaction
                // rather than saved again.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        entity1.setTime(entity1.getTime() + 1);
                    }
                });
            }
        } catch (NoSuchFieldException e) {
            // NoSuchFieldException is a checked exception declared by the RealmOptHelper calls.
            // Both catch branches print the trace and block the ad.
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Static, so it uses the passed context, not the helper's. The cases that call show cast that
     * context to HomeAct. The duplicate checks compare against the front activity reported by
     * ActivityManagerUtil.
     */
    public static void router(Context context, String routerUrl) {
        if (TextUtils.isEmpty(routerUrl)) {
            return;
        }
        Log.e("rounter_url", routerUrl);//路由
        Map<String, String> params = new HashMap<>();
        // Removes every occurrence of the fixed scheme-and-host prefix, leaving the module and
        // query. A link with any other prefix keeps it and matches no case.
        String url = routerUrl.replace("appscheme://app.example/", "");
        // Splits at the first question mark only. Example: "servingDetail?id=12&from=ad" gives
        // module "servingDetail" and params id→"12", from→"ad". A pair without '=' maps to an
        // empty string, and a repeated key keeps its last value.
        String[] routerSpl = url.split("\\?", 2);
        String module = routerSpl[0];
        if (routerSpl.length > 1) {
            String[] mapSpl = routerSpl[1].split("&");
            for (String s : mapSpl) {
                String[] mapSpl2 = s.split("=", 2);
                params.put(mapSpl2[0], mapSpl2.length > 1 ? mapSpl2[1] : "");
            }
        }
        // Simple class name of the front activity. Most cases return early when it already is the
        // target screen, so a link does not open that screen on top of itself.
        String className = ActivityManagerUtil.sharedInstance().currentActivity().getClass().getSimpleName();
        Intent intent;
        // A module with no case matches nothing and nothing happens. Cases parse ids with parseInt
        // or parseLong, so a missing or non-numeric value throws NumberFormatException, which this
        // method does not catch.
        switch (module) {
            case "servingList":
                // "-1" starts ServerListAct and "0" switches HomeAct to tab 2. Any other value,
                // including a missing one, goes to parseInt and the categoryMap lookup.
                if ("-1".equals(params.get("categoryId"))) {//美了么页面
                    context.startActivity(new Intent(context, ServerListAct.class));
                } else if ("0".equals(params.get("categoryId"))) {//商城页面
                    ((HomeAct) context).show(2);
                } else {
                    intent = new Intent(context, ServerCategoryAct.class);
                    intent.putExtra("intent_content", categoryMap.get(Integer.parseInt(params.get("categoryId"))));
                    context.startActivity(intent);
                }
                break;
            case "servingDetail":
                if (className.equals("ServerDetailAct")) {
                    return;
                }
                intent = new Intent(context, ServerDetailAct.class);
                intent.putExtra("id", Integer.parseInt(params.get("id")));
                context.startActivity(intent);
                break;
            case "storeDetail":
                if (className.equals("ShopDtlAct")) {
                    return;
                }
                intent = new Intent(context, ShopDtlAct.class);
                intent.putExtra("id", Integer.parseInt(params.get("id")));
                context.startActivity(intent);
                break;
            case "outerApp":
                // Passes type and id on as raw strings, which may be null if absent.
                IntentOutShopUtils.intentOutShopOrDetail(context, params.get("type"), params.get("id"));
                break;
            case "orderDetail":
                if (className.equals("OrderDetailAct")) {
                    return;
                }
                intent = new Intent(context, OrderDetailAct.class);
                // The order id is read as a long and sent under "intent_content1", unlike the
                // cases that use "id".
                intent.putExtra("intent_content1", Long.parseLong(params.get("id")));
                context.startActivity(intent);
                break;
            case "refundDetail":
                if (className.equals("BackOrderDetailAct")) {
                    return;
                }
                intent = new Intent(context, BackOrderDetailAct.class);
                intent.putExtra("id", Integer.parseInt(params.get("id")));
                context.startActivity(intent);
                break;
            case "h5":
                // No duplicate check here: every h5 link opens a new WebviewAct. The url parameter
                // is the content and is_article is set true.
                intent = new Intent(context, WebviewAct.class);
                intent.putExtra("intent_content", params.get("url"));
                intent.putExtra("is_article", true);
                context.startActivity(intent);
                break;
            case "thinkTankList":
                if (className.equals("ExpertListAct")) {
                    return;
                }
                context.startActivity(new Intent(context, ExpertListAct.class));
                break;
            case "thinkTankExpert":
                if (className.equals("ExpertDtlAct")) {
                    return;
                }
                intent = new Intent(context, ExpertDtlAct.class);
                intent.putExtra("id", Long.parseLong(params.get("id")));
                context.startActivity(intent);
                break;
            case "thinkTankCourse":
                if (className.equals("CourseVideoDtlAct") || className.equals("CourseArticleDtlAct")) {
                    return;
                }
                // Type selects the target class: 0 for CourseVideoDtlAct and 1 for
                // CourseArticleDtlAct. Any other value sets no class on the intent.
                intent = new Intent();
                int type = Integer.parseInt(params.get("type"));
                if (type == 0) {
                    intent.setClass(context, CourseVideoDtlAct.class);
                } else if (type == 1) {
                    intent.setClass(context, CourseArticleDtlAct.class);
                }
                intent.putExtra("id", Long.parseLong(params.get("id")));
                context.startActivity(intent);
                break;
            case "exampleList":
                if (className.equals("ExampleListAct")) {
                    return;
                }
                context.startActivity(new Intent(context, ExampleListAct.class));
                break;
            case "articleList":
                if (className.equals("ArticleListAct")) {
                    return;
                }
                context.startActivity(new Intent(context, ArticleListAct.class));
                break;
            case "startWorking":
                ((HomeAct) context).show(4);
                break;
            case "startWorkingDtl":
                if (className.equals("WorkDtlAct")) {
                    return;
                }
                intent = new Intent(context, WorkDtlAct.class);
                intent.putExtra("id", Integer.parseInt(params.get("id")));
                // Sends intent_type 1 with the id. The location extras follow only when location
                // is known.
                intent.putExtra("intent_type", 1);
                if (location != null) {
                    intent.putExtra("intent_lat", String.valueOf(location.getLatitude()));
                    intent.putExtra("intent_lng", String.valueOf(location.getLongitude()));
                }
                context.startActivity(intent);
                break;
            case "recruitDtl":
                if (className.equals("ResumeDtlAct")) {
                    return;
                }
                intent = new Intent(context, ResumeDtlAct.class);
                intent.putExtra("id", Long.parseLong(params.get("id")));
                context.startActivity(intent);
                break;
            case "baseList":
                if (className.equals("FarmListAct")) {
                    return;
                }
                context.startActivity(new Intent(context, FarmListAct.class));
                break;
            case "baseDtl":
                if (className.equals("FarmDetailAct")) {
                    return;
                }
                intent = new Intent(context, FarmDetailAct.class);
                intent.putExtra("id", Long.parseLong(params.get("id")));
                context.startActivity(intent);
                break;
            case "greenStandardSearch":
                if (className.equals("StandardAct")) {
                    return;
                }
                context.startActivity(new Intent(context, StandardAct.class));
                break;
            case "commonBrandApply":
                if (className.equals("BrandHomeAct")) {
                    return;
                }
                context.startActivity(new Intent(context, BrandHomeAct.class));
                break;
            case "commonBrandInfo":
                if (className.equals("BrandInfoAct")) {
                    return;
                }
                intent = new Intent(context, BrandInfoAct.class);
                intent.putExtra("id", Integer.parseInt(params.get("id")));
                context.startActivity(intent);
                break;
            case "newBreedTech":
                if (className.equals("NewBreedListAct")) {
                    return;
                }
                context.startActivity(new Intent(context, NewBreedListAct.class));
                break;
            case "courseList":
                if (className.equals("TrainListAct")) {
                    return;
                }
                context.startActivity(new Intent(context, TrainListAct.class));
                break;
            case "framerTopic":
                if (className.equals("CirclesListAct")) {
                    return;
                }
                context.startActivity(new Intent(context, CirclesListAct.class));
                break;
            case "framerTopicDetail":
                if (className.equals("CirclesDtlAct")) {
                    return;
                }
                intent = new Intent(context, CirclesDtlAct.class);
                intent.putExtra("id", Integer.parseInt(params.get("id")));
                // Sends false under "intent_content" together with the topic id.
                intent.putExtra("intent_content", false);
                context.startActivity(intent);
                break;
        }
    }


    /**
     * 初始化加载任务
     */
    public void initTask() {
        // Once loading has finished (taskSize -1), no dialog is built and ld keeps whatever it
        // held.
        if (taskSize == -1) {
            return;
        }
        ld = new LoadingDialog(context);
        ld.setLoadingText("加载中...")
                .setInterceptBack(true)
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .setRepeatCount(0);
    }

    /**
     * 显示加载对话框
     */
    public void showTaskDialog() {
        // Shows only while loading has not finished and a dialog exists.
        if (taskSize != -1 && ld != null) {
            ld.show();
        }
    }

    /**
     * 增加任务
     */
    public void addTask() {
        // Has no bound. From -1 it yields 0, and a later taskFinish then returns it to -1 without
        // passing through 0, so nothing is closed.
        taskSize++;
    }

    /**
     * 任务完成
     */
    public void taskFinish() {
        // Example: two addTask calls give 2. The first taskFinish leaves 1; the second reaches 0,
        // which is turned into -1 and closes the dialog. Further calls push it below -1 and close
        // nothing.
        taskSize--;

        if (taskSize == 0) {
            taskSize -= 1;
            if (ld != null) {
                ld.close();
            }
        }
    }

    /**
     * 开始登陆
     */
    public void needLogin() {
        // Resets to 0 rather than -1, so initTask and showTaskDialog work again afterwards. A
        // taskFinish arriving after this drops the count to -1 without entering the close branch.
        taskSize = 0;
        if (ld != null) {
            ld.close();
        }
    }

}
