/*
 * Logs a stat event with type 2 when the panel's show animation ends; animateInPanel attaches it
 * to showAnimation, and the start and repeat callbacks do nothing.
 */
package com.baidu.poly.widget.autosign;

import android.view.animation.Animation;

import app.stats5.Analytics;
import app.stats5.StatEvent;

/**
 * 动画结束回调
 */
public class AnimationEndListener implements Animation.AnimationListener {

    public AutoSignChannelListView view;

    public AnimationEndListener(AutoSignChannelListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Analytics.onEvent(new StatEvent("200").put("type", 2));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
