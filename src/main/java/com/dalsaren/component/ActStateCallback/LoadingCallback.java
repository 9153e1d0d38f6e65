/*
 * Supplies a LoadSir state view that shows layout_loading and starts the frame animation on its
 * image once the view is attached.
 */
package com.dalsaren.component.ActStateCallback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalsaren.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    Context context;

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    public void onAttach(Context context, View view) {
        this.context=context;
        ImageView imageView = (ImageView) view.findViewById(R.id.layout_loadsir_loading_img);
        // The cast requires layout_loading to give this ImageView an AnimationDrawable background,
        // and any other drawable throws ClassCastException. The start is posted to the view's
        // queue, so it runs after the current attach pass.
        final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        imageView.post(() -> animationDrawable.start());

    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }
}
