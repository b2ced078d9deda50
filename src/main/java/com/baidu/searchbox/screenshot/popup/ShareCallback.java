/*
 * Receives share outcomes for the screenshot popup and reports each one to the share reporter as
 * "success", "cancel" or "fail". Only a success passes a ShareResultCallback, so the reporter's
 * reply can reach the owning activity's handleShareResult. A failure also shows a toast with the
 * message mapped from its error code.
 */
package com.baidu.searchbox.screenshot.popup;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.socialshare.ShareErrors;
import com.baidu.searchbox.socialshare.ShareListener;

import org.json.JSONObject;

import app.share.report.ShareReporter;
import app.sharing.ShareServices;
import appcontext.AppContextHolder;

public class ShareCallback implements ShareListener {
    public SystemScreenshotShareActivity activity;

    public ShareCallback(SystemScreenshotShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is reported when sharing starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final JSONObject response) {
        ShareReporter.getInstance(AppContextHolder.getAppContext()).reportShareStatus("success", null, new ShareResultCallback(this));
    }

    @Override
    public void onCancel() {
        ShareReporter.getInstance(AppContextHolder.getAppContext()).reportShareStatus("cancel", null, null);
    }

    @Override
    public void onFail(int errorCode, String errorCodeMsg) {
        UniversalToast.makeText(ShareServices.getAppContext(), ShareErrors.getErrorMessage(errorCode)).showToast();
        ShareReporter.getInstance(AppContextHolder.getAppContext()).reportShareStatus("fail", null, null);
    }
}
