/*
 * Deferred runnable that passes the fragment's pending bundle to onBackFromOtherPage, then clears
 * pendingReturn and pendingBundle so the return fires once.
 */
package com.baidu.searchbox.record.ui;

public class BackFromOtherPageTask implements Runnable {

    public DalreliaFragment fragment;

    public BackFromOtherPageTask(DalreliaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onBackFromOtherPage(fragment.pendingBundle);
        fragment.pendingReturn = false;
        fragment.pendingBundle = null;
    }
}
