/*
 * Bridges the share reporter's result for a successful share back to the activity held by the
 * wrapped ShareCallback, through handleShareResult.
 */
package com.baidu.searchbox.screenshot.popup;

import org.json.JSONObject;

import callback.ActionClickListener;

public class ShareResultCallback extends ActionClickListener {
    public ShareCallback callback;

    public ShareResultCallback(final ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final JSONObject result) {
        callback.activity.handleShareResult(result);
    }
}
