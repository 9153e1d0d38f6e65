/*
 * Base activity for screens: doCreate inflates the subclass layout from getLayoutId, binds
 * ButterKnife views and opens a default Realm, which onDestroy closes again. Before creation,
 * checkKill may redirect to HomeAct and finish. Resume and pause are reported to MobclickAgent,
 * and showLoading and dismissLoading share the single dialog held in loadingDialog.
 */
package com.dalsaren.module.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import butterknife.ButterKnife;

import com.dalsaren.global.AppCfg;
import com.dalsaren.module.home.main.activity.HomeAct;
import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.kingja.loadsir.core.LoadService;
import com.umeng.analytics.MobclickAgent;
import com.lannelor.fmh.activity.FmhActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.realm.Realm;

public abstract class BaseActivity extends FmhActivity implements LoaderManager.LoaderCallbacks<Void> {
    protected BaseActivity activity = null;
    protected int curCount = 0;
    private LoadingDialog loadingDialog;
    public Realm mRealm;
    public int pageTemp = 1;
    //错误
    protected boolean isErr = true;
    public LoadService mBaseLoadService;

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        activity = this;
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mRealm = Realm.getDefaultInstance();
    }

    public abstract int getLayoutId();

    @Override
    protected void beforCreate() {
        checkKill();
    }

    @Override
    protected void doStart() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closing only a Realm that is still open avoids closing this instance twice.
        if (!mRealm.isClosed()){
            mRealm.close();
        }
    }



    /**
     * Empty callbacks satisfy LoaderCallbacks, and no loader is created unless a subclass
     * overrides onCreateLoader.
     */
    @Override
    public Loader<Void> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Void> loader, Void data) {
    }

    @Override
    public void onLoaderReset(Loader<Void> loader) {
    }

    protected void checkKill() {
        // When AppCfg.recyclerKill is -1, this activity does not continue: HomeAct is started with
        // the new-task and clear-top flags, and this activity finishes.
        if (AppCfg.recyclerKill == -1) {
            Intent intent = new Intent(getApplicationContext(), HomeAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    public void intentLogin(){
        // The login result comes back to onActivityResult with request code 257, so subclasses
        // must match that code.
        startActivityForResult(new Intent(context, LoginAct.class), 257);
    }

    //开启加载框
    public void showLoading() {
        //加载框
        dismissLoading();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("加载中...")
                .setInterceptBack(true)
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .setRepeatCount(0)
                .show();
    }

    //关闭加载框
    public void dismissLoading() {
        if (loadingDialog!=null){
            loadingDialog.close();
            loadingDialog=null;
        }

    }
}
