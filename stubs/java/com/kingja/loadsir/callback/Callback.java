package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.Serializable;

/**
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: one state page (for
 * example "loading") that a LoadService lays over its target. A tap on the page goes to the reload
 * listener unless onReloadEvent handles it.
 */
public abstract class Callback implements Serializable {

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }

    private transient View rootView;

    protected abstract int onCreateView();

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    /** Whether the target stays visible under this page. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** Inflates the page once and wires its taps to the listener. */
    public View getRootView(Context context, OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(context, rootView) && listener != null) {
                    listener.onReload(v);
                }
            });
        }
        return rootView;
    }
}
