package com.baidu.poly.widget.autosign;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Queues the next shimmer pass when one ends, so the shimmer repeats until the view is hidden
 * or its activity is gone.
 */
public class SkeletonAnimListener extends AnimatorListenerAdapter {
    public final SignSkeletonScreenLoadingView view;

    public SkeletonAnimListener(SignSkeletonScreenLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.postDelayedMessage(view.MESSAGE_PLAY, 0);
    }
}
