/*
 * Draws a full-window overlay that darkens the activity, cuts a rounded hole over one view and
 * places helper views around that hole. show finds the target relative to the decor view and pads
 * it into a rectangle. It then builds a MaskView holding each component's view in the builder's
 * order and attaches it to the decor view. dismiss removes the overlay and tells the listener.
 * MaskView adds its children in the same order as its components list, so onLayout pairs child i
 * with component i. maskView holds the overlay that dismiss will remove.
 */
package com.valvodex.view.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide overlay: dims the whole activity window except the target view (highlighted with the
 * builder's corner and padding), shows the components beside the target, and closes on a tap or
 * the back key.
 */
public class Guide {
    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * True reads the target's position within its window, false on the screen; either is taken
     * relative to the activity's decor view.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        // The overlay is added to the window's root view, so it sits above all of the activity's
        // own content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2];
        int[] origin = new int[2];
        // Without a target view (e.g. a list row not laid out yet) nothing is highlighted.
        RectF rect = new RectF();
        if (builder.targetView != null) {
            if (shouldCheckLocInWindow) {
                builder.targetView.getLocationInWindow(target);
                decor.getLocationInWindow(origin);
            } else {
                builder.targetView.getLocationOnScreen(target);
                decor.getLocationOnScreen(origin);
            }
            // Subtracting the decor's origin puts the rect in the overlay's coordinates; a 200x80
            // target at (100, 300) with the decor at (0, 0) gives (100, 300, 300, 380).
            rect.set(target[0] - origin[0], target[1] - origin[1],
                    target[0] - origin[0] + builder.targetView.getWidth(), target[1] - origin[1] + builder.targetView.getHeight());
            // A negative inset grows the rect; with padding 10 the example becomes (90, 290, 310,
            // 390).
            rect.inset(-builder.highTargetPadding, -builder.highTargetPadding);
        }
        // With no target the rect stays all zeros, so the hole has no area, components place
        // against (0, 0), and the clamp in onLayout keeps them on screen.
        maskView = new MaskView(activity, rect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            maskView.addComponent(component, component.getView(inflater));
        }
        // MATCH_PARENT makes the overlay as large as the decor, so it receives touches anywhere on
        // the window.
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus lets MaskView receive the back key in onKeyUp, which is why the constructor makes
        // it focusable in touch mode.
        maskView.requestFocus();
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        // A second dismiss, or one before show, does nothing and does not fire onDismiss.
        if (maskView == null) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        maskView = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends ViewGroup {
        private final RectF target;
        private final List<Component> components = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF target) {
            super(context);
            this.target = target;
            // CLEAR erases the pixels it draws over; this is what cuts the hole through the dark
            // fill.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setFocusable(true);
            setFocusableInTouchMode(true);
            setClickable(true);
        }

        void addComponent(Component component, View view) {
            components.add(component);
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, h);
            for (int i = 0; i < getChildCount(); i++) {
                // AT_MOST lets each component take its wrapped size, capped at the overlay's size.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        // Left anchor: the child's right edge touches the target's left edge, and
                        // fit places it vertically along that edge.
                        x = target.left - w;
                        y = fit(component, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = target.right;
                        y = fit(component, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component, target.left, target.right, w);
                        y = target.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(component, target.left, target.right, w);
                        y = target.bottom;
                        break;
                    default:
                        x = target.left;
                        y = target.top;
                        break;
                }
                // Kept inside the overlay, so a target at the edge does not push it off screen.
                int left = Math.max(0, Math.min((int) x + component.getXOffset(), getWidth() - w));
                int top = Math.max(0, Math.min((int) y + component.getYOffset(), getHeight() - h));
                child.layout(left, top, left + w, top + h);
            }
        }

        private float fit(Component component, float start, float end, int size) {
            switch (component.getFitPosition()) {
                case Component.FIT_END:
                    return end - size;
                case Component.FIT_CENTER:
                    // Centre: a range from 100 to 300 with size 80 gives (100 + 300 - 80) / 2 =
                    // 160, so the child spans 160 to 240.
                    return (start + end - size) / 2;
                default:
                    return start;
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The separate layer confines the CLEAR hole to the dark fill, so the activity drawn
            // beneath shows through the hole instead of being erased.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            // Shifting alpha into the top byte gives black at that opacity; the default 150 gives
            // 0x96000000.
            canvas.drawColor(builder.alpha << 24);
            if (!builder.overlayTarget) {
                canvas.drawRoundRect(target, builder.highTargetCorner, builder.highTargetCorner, clearPaint);
            }
            canvas.restoreToCount(layer);
            // Children draw after the layer is restored, so components sit on top of the dark fill
            // and are never cleared by the hole.
            super.dispatchDraw(canvas);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // On the first event (the down) the guide closes, and returning false leaves the touch
            // unhandled, so the decor can offer it to the views beneath.
            if (builder.outsideTouchable) {
                dismiss();
                return false;
            }
            // Otherwise every event is consumed, so nothing beneath gets the touch, and the guide
            // closes when the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back closes the guide and is consumed here, so the activity does not also act on
                // that key.
                dismiss();
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
    }
}
