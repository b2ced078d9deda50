/*
 * Runnable that plays a slide-out animation on an anchor view, loading it from the anchor's
 * context. It ties the animation's end to a lifecycle: when the context is a LifecycleOwner that
 * is not yet destroyed, a ViewToastLifecycleObserver is registered. A ViewToastAnimationListener
 * gets this task, the lifecycle and the observer. ViewToast posts it to the toast view for toasts
 * that were not shown through a window.
 */
package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.wantalk.dralatec.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class ViewToast$17 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public View anchorView;
    public View extraView;

    /**
     * When the static interceptor is set, the two arguments are handed to it, and if it sets flag
     * bit 1 it runs the constructor body itself, so the fields below are not assigned here.
     */
    public ViewToast$17(View anchorView, View extraView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = anchorView;
            args[1] = extraView;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.anchorView = anchorView;
        this.extraView = extraView;
    }
    
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return;
            }
        }
        // The context is read through a weak reference, and a null context ends the task before
        // any animation is loaded.
        final Reference weakActivity = new WeakReference<>(this.anchorView.getContext());
        if (weakActivity.get() == null) {
            return;
        }

        Animation animation =
                AnimationUtils.loadAnimation(((Context) weakActivity.get()), R.anim.anim_view_toast_slide_out);

        Lifecycle lifecycle = null;
        ViewToastLifecycleObserver observer;
        // Only a context that is a LifecycleOwner supplies a lifecycle; otherwise the observer and
        // the listener both receive null.
        if (((Context) weakActivity.get()) instanceof LifecycleOwner) {
            lifecycle =
                    ((LifecycleOwner) ((Context) weakActivity.get())).getLifecycle();
        }
        observer = new ViewToastLifecycleObserver(this, animation, lifecycle);
        if (lifecycle != null) {
            try {
                // The observer is added only while the lifecycle is not DESTROYED, and any
                // exception from addObserver is swallowed so the animation still starts.
                if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {// 没有被销毁的
                    lifecycle.addObserver(observer);
                }
            } catch (Exception e) {
            }
        }
        // The listener is given the same lifecycle and observer that were registered above, and it
        // is set before startAnimation so no animation callbacks are missed.
        animation.setAnimationListener(new ViewToastAnimationListener(this, lifecycle, observer));

        anchorView.startAnimation(animation);

    }
}
