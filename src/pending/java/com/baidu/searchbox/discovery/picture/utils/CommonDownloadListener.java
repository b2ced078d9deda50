/*
 * Bridges download events to a BooleanCallback held only through a weak reference. A success
 * reports true. A stop first notifies the shared DownloadStopHandler and then reports false.
 * Progress and pause events are ignored. If the callback has already been collected, results are
 * silently dropped.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.net.Uri;

import com.baidu.searchbox.download.callback.IDownloadListener;
import com.baidu.searchbox.download.model.StopStatus;

import java.lang.ref.WeakReference;

import appcontext.AppContextHolder;

import callback.BooleanCallback;

import downloadstop.DownloadStopHandler;

public class CommonDownloadListener implements IDownloadListener {
    public CommonDownload commonDownload;
    /**
     * Weak reference so the listener does not keep the caller's callback alive; each event must
     * re-check it for null.
     */
    public final WeakReference listenerRefer;

    public CommonDownloadListener(CommonDownload download, WeakReference weakReference) {
        this.commonDownload = download;
        this.listenerRefer = weakReference;
    }

    @Override
    public void onProgress(Uri uri, long j, long j2) {
    }

    @Override
    public void onPause(Uri uri, int i) {
    }

    @Override
    public void onStopped(StopStatus stopStatus) {
        // The stop handler runs even when the callback is gone, so it fires for every stopped
        // download.
        DownloadStopHandler.Holder.getInstance().onDownloadStopped(AppContextHolder.getAppContext());
        BooleanCallback booleanCallback = (BooleanCallback) this.listenerRefer.get();
        if (booleanCallback != null) {
            booleanCallback.onResult(false);
        }
    }

    @Override
    public void onSuccess(Uri uri) {
        BooleanCallback booleanCallback = (BooleanCallback) this.listenerRefer.get();
        if (booleanCallback != null) {
            booleanCallback.onResult(true);
        }
    }

    @Override
    public void onProgressChanged(Uri uri, int i) {
    }
}
