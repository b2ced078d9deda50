/*
 * Lets a caller show a tab's new tip itself; returning true skips the default badge.
 */
package com.baidu.searchbox.feed.tab;

import android.widget.TextView;

import java.util.HashMap;

import app.lottie.LottieSource;

public interface NewTipFilter {
    boolean handleNewTip(LottieSource lottieSource, TextView textView, HashMap map);
}
