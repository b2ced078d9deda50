/* Stand-in for the social-share SDK's result listener (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

import org.json.JSONObject;

/** Told how one share went: started, done, cancelled or failed with an error code. */
public interface ShareResultListener {
    void onStart();

    void onSuccess(JSONObject result);

    void onCancel();

    void onFail(int errorCode, String errorMessage);
}
