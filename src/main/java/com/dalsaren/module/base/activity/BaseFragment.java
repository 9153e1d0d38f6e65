/*
 * Base fragment that inflates the subclass layout, binds its views and opens a default Realm once
 * the view exists, then undoes both in onDestroyView, so the Realm lives only as long as the view.
 * Page start and end are reported to MobclickAgent under the class's simple name.
 */
package com.dalsaren.module.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsaren.module.home.main.activity.welcome.LoginAct;
import com.umeng.analytics.MobclickAgent;
import com.lannelor.fmh.activity.FmhFragment;

import io.realm.Realm;

public abstract class BaseFragment extends FmhFragment{
    private Unbinder unbinder;
    public int curCount = 0;
    public int pageTemp = 1;
    public Realm mRealm;
    public boolean isErr = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        //初始化
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void doStart() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding here pairs with the bind in onViewCreated, so a recreated view gets fresh
        // bindings.
        unbinder.unbind();
        if (!mRealm.isClosed()) {
            mRealm.close();
        }
    }

    protected abstract int getLayoutId();

    public void intentLogin() {
        startActivityForResult(new Intent(context, LoginAct.class), 257);
    }
}
