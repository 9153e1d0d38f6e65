package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: holds the state pages
 * set up once by the app and hands out a LoadService per registered view or activity.
 */
public class LoadSir {

    private static LoadSir defaultSir = new LoadSir(new Builder());
    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = builder.callbacks;
        defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        return defaultSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** The target is a View or an Activity (then its content view is wrapped). */
    public LoadService register(Object target, Callback.OnReloadListener listener) {
        View view = target instanceof Activity
                ? ((android.view.ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0)
                : (View) target;
        LoadService service = new LoadService(view, callbacks, listener);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        }
        return service;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            defaultSir = new LoadSir(this);
        }
    }
}
