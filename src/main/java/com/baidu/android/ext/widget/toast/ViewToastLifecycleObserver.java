/*
 * Watches the host page's lifecycle while a toast slides out. On ON_DESTROY it unregisters itself,
 * stops the animation and removes the toast at once through ViewToastAnimationListener.remove,
 * which also clears ViewToast's state if this toast is still the current one.
 */
package com.baidu.android.ext.widget.toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import android.view.animation.Animation;

/** A page closed while its toast slides out: the animation stops and the toast goes with the page. */
public class ViewToastLifecycleObserver implements LifecycleEventObserver {
    public final ViewToast$17 task;
    public final Animation animation;
    public final Lifecycle lifecycle;

    public ViewToastLifecycleObserver(ViewToast$17 task, Animation animation, Lifecycle lifecycle) {
        this.task = task;
        this.animation = animation;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            // The listener is cleared first, so stopping the animation cannot also run
            // ViewToastAnimationListener's end handling and post a second removal.
            animation.setAnimationListener(null);
            task.anchorView.clearAnimation();
            ViewToastAnimationListener.remove(task);
        }
    }
}
