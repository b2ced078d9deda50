/*
 * Forwards each UBC event reported by the SAPI SDK to the app's UBCManager, which it looks up
 * through ServiceLocator on every call.
 */
package com.baidu.android.app.account;

import ui.ServiceLocator;

import com.baidu.sapi2.callback.UbcUploadImplCallback;
import com.baidu.ubc.UBCManager;

import org.json.JSONObject;

public class UbcUploadCallback extends UbcUploadImplCallback {


    @Override
    public void onEvent(String eventId, JSONObject content) {
        UBCManager ubcManager = (UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        ubcManager.onEvent(eventId, content);
    }
}
