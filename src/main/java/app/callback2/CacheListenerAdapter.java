/*
 * Adapts ResultCallback to a SharePanelController by passing each success flag and message,
 * unchanged, to the static dispatchError along with the held controller.
 */
package app.callback2;

import app.share.ResultCallback;

/**
 * 将结果回调转发给 SharePanelController
 */
public final class CacheListenerAdapter implements ResultCallback {

    public final SharePanelController cache;

    public CacheListenerAdapter(SharePanelController cache) {
        this.cache = cache;
    }

    @Override
    public void onResult(boolean success, String message) {
        SharePanelController.dispatchError(cache, success, message);
    }
}
