package app.stats4;

import ui.StatEvent;

/**
 * 재시도 정책 정의.
 */
public interface RetryPolicy {
    /** 통계 이벤트. */
    StatEvent retryEvent = new StatEvent("voyager", "retry");

    /**
     * retryEvent is an interface constant, so all implementations share one instance.
     */
    void onRetry();

    void onRetryFailed();
}
