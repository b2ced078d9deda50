/*
 * Swaps the toast on screen. Under ViewToast's class lock, it detaches the view recorded in
 * ViewToast.toastViewRef, adds the new one to contentView with the given layout params, and
 * records it as the current toast. The show animation starts after the lock is released.
 * ViewToastAnimationListener.remove takes the same lock and checks toastViewRef, so a slide-out
 * that ends later clears state only if its view is still the current one.
 */
package com.baidu.android.ext.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/** Puts a toast into its host view in place of the one showing before, and starts its show animation. */
public class ViewToastShowTask implements Runnable {
    public final View contentView;
    public final Context context;
    public final View toastView;
    public final FrameLayout.LayoutParams params;
    public final Animation animation;

    public ViewToastShowTask(View contentView, Context context, View toastView, FrameLayout.LayoutParams params,
                             Animation animation) {
        this.contentView = contentView;
        this.context = context;
        this.toastView = toastView;
        this.params = params;
        this.animation = animation;
    }

    @Override
    public void run() {
        // A closing activity gets no toast, and the previous toast stays where it is.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        synchronized (ViewToast.class) {
            View previous = ViewToast.toastViewRef != null ? (View) ViewToast.toastViewRef.get() : null;
            if (previous != null && previous != toastView && previous.getParent() instanceof ViewGroup) {
                ((ViewGroup) previous.getParent()).removeView(previous);
            }
            ((ViewGroup) contentView).addView(toastView, params);
            // A weak reference, so the recorded toast does not keep its view alive once the view
            // has left its host.
            ViewToast.toastViewRef = new WeakReference(toastView);
        }
        if (animation != null) {
            toastView.startAnimation(animation);
        }
    }
}
