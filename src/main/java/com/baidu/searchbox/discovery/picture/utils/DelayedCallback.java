/*
 * Defers a storage-load request until a permission prompt has answered. onResult posts a runnable
 * to the UI thread with a delay of 300, and that runnable hands the stored path and callback to
 * the stored loader only when the answer was granted. On a denial nothing is loaded and the stored
 * callback is not called here.
 */
package com.baidu.searchbox.discovery.picture.utils;

import com.baidu.android.util.concurrent.UiThreadUtils;

import callback.BooleanCallback;
import callback.ResourceLoader;

import result.ResultCallback;

public class DelayedCallback implements ResultCallback {
    public ResourceLoader downloader;
    public String path;
    public BooleanCallback callback;

    public DelayedCallback(ResourceLoader resourceLoader, String path, BooleanCallback booleanCallback) {
        this.downloader = resourceLoader;
        this.path = path;
        this.callback = booleanCallback;
    }

    @Override
    public void onResult(final boolean granted) {
        // handle the result on the UI thread after a short delay
        UiThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (granted) {
                    DelayedCallback.this.downloader.load(DelayedCallback.this.path, DelayedCallback.this.callback);
                }
            }
        }, 300);
    }
}
