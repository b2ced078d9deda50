/*
 * A Handler callback that plays the view's shimmer for the play message and returns false for any
 * other what value, which leaves that message to the Handler's own handleMessage.
 */
package com.baidu.poly.widget.autosign;

import android.os.Handler;
import android.os.Message;

/**
 * Plays the shimmer when the view's play message arrives.
 */
public class MessageCallback implements Handler.Callback {
    public final SignSkeletonScreenLoadingView view;

    public MessageCallback(SignSkeletonScreenLoadingView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != view.MESSAGE_PLAY) {
            return false;
        }
        view.playShimmer();
        return true;
    }
}
