/*
 * Lottie failure callback that casts the result to Throwable and passes it, with the tab view
 * given at construction, to FeedTabLottieView.onLottieFailed.
 */
package feed.tab;

import com.airbnb.lottie.LottieListener;
import com.baidu.searchbox.feed.tab.FeedTabLottieView;

public final class TabLottieErrorListener implements LottieListener {
    public final FeedTabLottieView lottieView;

    public TabLottieErrorListener(FeedTabLottieView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    public final void onResult(Object result) {
        FeedTabLottieView.onLottieFailed(lottieView, (Throwable) result);
    }
}
