/*
 * Lottie success callback that casts the result to a LottieComposition and passes it to
 * FeedTabLottieView.onLottieLoaded with the view, container and LottieConfig given at
 * construction.
 */
package feed.tab;

import android.view.ViewGroup;

import app.lottie.LottieConfig;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.baidu.searchbox.feed.tab.FeedTabLottieView;

public final class TabLottieListener implements LottieListener {
    public final FeedTabLottieView lottieView;
    /**
     * The fields are final, so every result this listener receives is delivered with the same
     * view, container and config.
     */
    public final ViewGroup container;
    public final LottieConfig tabConfig;

    public TabLottieListener(FeedTabLottieView lottieView, ViewGroup container, LottieConfig tabConfig) {
        this.lottieView = lottieView;
        this.container = container;
        this.tabConfig = tabConfig;
    }

    @Override
    public final void onResult(Object result) {
        FeedTabLottieView.onLottieLoaded(lottieView, container, tabConfig, (LottieComposition) result);
    }
}
