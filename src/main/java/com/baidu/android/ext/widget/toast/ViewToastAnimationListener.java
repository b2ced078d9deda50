package com.baidu.android.ext.widget.toast;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.lifecycle.Lifecycle;

/** When a toast has slid out, it leaves its host and, if it is still the current one, ViewToast forgets it. */
public class ViewToastAnimationListener implements Animation.AnimationListener {
    public final ViewToast$17 task;
    public final Lifecycle lifecycle;
    public final ViewToastLifecycleObserver observer;

    public ViewToastAnimationListener(ViewToast$17 task, Lifecycle lifecycle, ViewToastLifecycleObserver observer) {
        this.task = task;
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (lifecycle != null) {
            lifecycle.removeObserver(observer);
        }
        // Removed on the next frame: a view may not leave its parent while the parent draws it.
        task.anchorView.post(() -> remove(task));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    static void remove(ViewToast$17 task) {
        for (View view : new View[]{task.anchorView, task.extraView}) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        synchronized (ViewToast.class) {
            if (ViewToast.toastViewRef != null && ViewToast.toastViewRef.get() == task.anchorView) {
                if (ViewToast.dismissListener != null) {
                    ViewToast.dismissListener.onDismiss();
                }
                ViewToast.clearState();
            }
        }
    }
}
