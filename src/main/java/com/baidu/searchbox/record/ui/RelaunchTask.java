/*
 * Runnable queued by postRelaunched that later calls the fragment's onRelaunched with the bundle
 * captured when it was posted.
 */
package com.baidu.searchbox.record.ui;

import android.os.Bundle;

public class RelaunchTask implements Runnable {

    public DalreliaFragment fragment;
    public Bundle bundle;

    public RelaunchTask(DalreliaFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        fragment.onRelaunched(bundle);
    }
}
