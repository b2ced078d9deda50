/* Stand-in for the Baidu passport (SAPI) sign-in SDK's statistics hook, which no registry serves. */
package com.baidu.sapi2.callback;

import org.json.JSONObject;

public abstract class UbcUploadImplCallback {
    public abstract void onEvent(String eventId, JSONObject content);
}
