/* Stand-in for the social-share SDK's share callback (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

import org.json.JSONObject;

/** Told how one share ended. */
public interface ShareCallback {
    void onSuccess(JSONObject result);

    void onFail(int errorCode, String message);
}
