/*
 * Passes a retry from the error view to the reload listener held by its StatusController.
 */
package ui.error;

import com.baidu.dralatec.widget.CommonErrorView;

import app.status.ReloadListener;

public final class ErrorViewListener implements CommonErrorView.ErrorCallback {
    public StatusController host;

    public ErrorViewListener(StatusController host) {
        this.host = host;
    }

    @Override
    public void onRetry() {
        ReloadListener reloadListener = host.listener;
        // If no listener is set, a retry does nothing.
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }
}
