/*
 * When its onDownloadResult callback runs, it downloads the image at the parent view's
 * downloadUrl, read at call time, through PictureUtils.downloadImage with false; the source
 * argument is ignored. UgcBottomView hands it to its StoragePermissionHelper.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;

import com.baidu.searchbox.discovery.picture.utils.PictureUtils;

import app.permission4.ActionCallback;

public class DownloadCallback implements ActionCallback {
    public Context context;
    public UgcBottomView parent;

    public DownloadCallback(UgcBottomView parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override // app.permission4.ActionCallback
    public void onDownloadResult(int source) {
        PictureUtils.downloadImage(this.context, this.parent.downloadUrl, false);
    }
}
