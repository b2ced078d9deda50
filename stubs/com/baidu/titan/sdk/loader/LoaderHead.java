/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk): the head file that names the installed patch. */
package com.baidu.titan.sdk.loader;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoaderHead {
    public final String patchHash;

    public LoaderHead(String patchHash) {
        this.patchHash = patchHash;
    }

    /** Null when the text is missing or not a head. */
    public static LoaderHead createFromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            String hash = new JSONObject(json).optString("patchHash");
            return hash.isEmpty() ? null : new LoaderHead(hash);
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("patchHash", patchHash).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
