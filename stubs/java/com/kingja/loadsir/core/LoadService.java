package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: puts the target view
 * into a frame at its place in the parent, and lays a state page over it or shows it alone.
 */
public class LoadService {

    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Callback current;

    LoadService(View target, List<Callback> templates, Callback.OnReloadListener listener) {
        this.successView = target;
        this.listener = listener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(loadLayout, index, lp);
        // LoadSir copies each template by serialization, but newInstance here needs a public
        // no-arg constructor and keeps none of the template's field values.
        for (Callback template : templates) {
            try {
                // Each service gets its own page objects, so views are never shared between screens.
                callbacks.put(template.getClass(), template.getClass().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        // LoadSir throws IllegalArgumentException for an unregistered class, whereas here that
        // returns silently while nothing is shown and otherwise throws NullPointerException.
        Callback callback = callbacks.get(callbackClass);
        if (callback == current) {
            return;
        }
        detachCurrent();
        View page = callback.getRootView(loadLayout.getContext(), listener);
        loadLayout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        successView.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        current = callback;
        callback.onAttach(loadLayout.getContext(), page);
    }

    public void showSuccess() {
        detachCurrent();
        successView.setVisibility(View.VISIBLE);
    }

    private void detachCurrent() {
        if (current != null) {
            loadLayout.removeView(current.getRootView(loadLayout.getContext(), listener));
            current.onDetach();
            current = null;
        }
    }
}
