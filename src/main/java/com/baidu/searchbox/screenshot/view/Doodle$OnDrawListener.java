package com.baidu.searchbox.screenshot.view;

/** Told as a stroke on the doodle starts, ends, or is cancelled. */
public interface Doodle$OnDrawListener {
    void onDrawStart();

    void onDrawEnd();

    void onDrawCancel();
}
