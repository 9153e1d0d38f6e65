package com.rxjava.rxlife;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Stand-in for RxLife (com.rxjava.rxlife), which no registry here serves: {@code as(RxLife.as(owner))}
 * ties a subscription to the owner's lifecycle, so it is disposed on ON_DESTROY (or at once when
 * the owner is already destroyed). Events keep the scheduler the chain gives them.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> Converter<T> as(LifecycleOwner owner) {
        return new Converter<>(owner.getLifecycle());
    }

    public static final class Converter<T> implements ObservableConverter<T, ObservableLife<T>>, FlowableConverter<T, ObservableLife<T>> {
        private final Lifecycle lifecycle;

        Converter(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        @Override
        public ObservableLife<T> apply(Observable<T> upstream) {
            return new ObservableLife<>(upstream, lifecycle);
        }

        @Override
        public ObservableLife<T> apply(Flowable<T> upstream) {
            // A Flowable is turned into an Observable, so backpressure is dropped and an
            // ObservableLife comes back, whereas the library gives a FlowableLife for a Flowable
            // upstream.
            return new ObservableLife<>(upstream.toObservable(), lifecycle);
        }
    }

    public static final class ObservableLife<T> {
        private final Observable<T> upstream;
        private final Lifecycle lifecycle;

        ObservableLife(Observable<T> upstream, Lifecycle lifecycle) {
            this.upstream = upstream;
            this.lifecycle = lifecycle;
        }

        public Disposable subscribe() {
            return subscribe(Functions.emptyConsumer());
        }

        public Disposable subscribe(Consumer<? super T> onNext) {
            return subscribe(onNext, Functions.ON_ERROR_MISSING);
        }

        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            return subscribe(onNext, onError, Functions.EMPTY_ACTION);
        }

        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
            LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
            subscribe(observer);
            return observer;
        }

        public void subscribe(Observer<? super T> observer) {
            upstream.subscribe(new LifeObserver<>(observer, lifecycle));
        }
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, GenericLifecycleObserver {
        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;
        private Disposable upstream;
        private volatile boolean disposed;

        LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        private static void onMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else AndroidSchedulers.mainThread().scheduleDirect(r);
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            downstream.onSubscribe(this);
            onMain(() -> {
                if (disposed) return;
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) dispose();
                else lifecycle.addObserver(this);
            });
        }

        @Override
        public void onNext(T t) {
            if (!disposed) downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (disposed) return;
            disposed = true;
            onMain(() -> lifecycle.removeObserver(this));
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (disposed) return;
            disposed = true;
            onMain(() -> lifecycle.removeObserver(this));
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            disposed = true;
            upstream.dispose();
            onMain(() -> lifecycle.removeObserver(this));
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) dispose();
        }
    }
}
