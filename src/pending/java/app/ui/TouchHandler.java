package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards every event, together with its threshold and consume flag,
 * to {@link AuthorSearchModel#handleTouch}.
 */

public final class TouchHandler implements View.OnTouchListener {
    public final float threshold;
    public final boolean consumeEvents;

    public TouchHandler(final float nThreshold, boolean bComsumeEvents) {
        threshold = nThreshold;
        consumeEvents = bComsumeEvents;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // handleTouch's return value decides whether the event is consumed. This listener adds no
        // logic of its own.
        return (AuthorSearchModel.handleTouch(threshold, consumeEvents, view, event));
    }
}
