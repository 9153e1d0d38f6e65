/*
 * Runs a callback on the Android main thread, either once after a delay or repeatedly at a fixed
 * period, using RxJava observables. Both methods store their subscription in the one mDisposable
 * field. As a result, cancel stops only the most recently started timer, and an earlier interval
 * keeps ticking.
 */
package com.dalsaren.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * rxjava timer
 */

public class RxTimer {
    private Disposable mDisposable;

    /**
     * Observable.timer emits a single 0 after ms milliseconds and then completes, so action
     * receives 0.
     */
    public void timer(long ms, final RxAction rxAction) {
        Observable.timer(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable mSelf;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mSelf = disposable;
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSelf.dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Disposes this subscription's own handle rather than mDisposable, which a
                        // later timer or interval may have replaced.
                        mSelf.dispose();
                    }
                });
    }

    /**
     * Ticks 0, 1, 2 and so on, the first after one period; for period 1000, the third call comes
     * about three seconds in with value 2. It never completes, so cancel is the only way to stop
     * it.
     */
    public void interval(long period, final RxAction rxAction) {
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface RxAction {
        void action(long time);
    }


    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
