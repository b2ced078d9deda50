package com.baidu.searchbox.feed.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.baidu.searchbox.skin.NightModeHelper;

import app.lottie.LottieConfig;
import feed.tab.TabLottieErrorListener;
import feed.tab.TabLottieListener;

/**
 * A tab's animation over its title: loaded from the tab's lottie config (the night file at
 * night) and played in the tab once loaded; a failed load shows the plain title.
 */
public class FeedTabLottieView extends LottieAnimationView {
    private LottieConfig config;

    public FeedTabLottieView(Context context) {
        super(context);
    }

    /** Shows the loaded animation in the tab; false when it has not been set up for a tab yet. */
    public boolean tryReuse(ViewGroup tab) {
        if (config == null) {
            return false;
        }
        if (getParent() != tab) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            tab.addView(this);
        }
        return true;
    }

    public void setup(ViewGroup tab, LottieConfig config, SlidingTabLayout layout) {
        String url = NightModeHelper.isNightMode() && !TextUtils.isEmpty(config.getNightUrl()) ? config.getNightUrl() : config.getNormalUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LottieCompositionFactory.fromUrl(getContext(), url)
                .addListener(new TabLottieListener(this, tab, config))
                .addFailureListener(new TabLottieErrorListener(this));
    }

    public static void onLottieLoaded(FeedTabLottieView view, ViewGroup tab, LottieConfig config, LottieComposition composition) {
        view.config = config;
        view.setComposition(composition);
        view.setRepeatCount(config.getLoopPlay() ? LottieDrawable.INFINITE : 0);
        view.setVisibility(View.VISIBLE);
        view.tryReuse(tab);
        view.playAnimation();
    }

    public static void onLottieFailed(FeedTabLottieView view, Throwable error) {
        view.setVisibility(View.GONE);
    }
}
