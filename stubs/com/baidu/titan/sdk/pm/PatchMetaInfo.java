/*
 * Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk): a patch file's meta info. The stand-in loads no
 * patch, so it knows only what the file itself tells: its size and hash; the load policy is 0 (next start).
 */
package com.baidu.titan.sdk.pm;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class PatchMetaInfo {
    public final String patchHash;
    public final long size;
    public int loadPolicy;

    private PatchMetaInfo(String patchHash, long size) {
        this.patchHash = patchHash;
        this.size = size;
    }

    /** Null when the file is missing or can't be read. */
    public static PatchMetaInfo createFromPatch(File patchFile) {
        String hash = PatchManager.hashOf(patchFile);
        return hash == null ? null : new PatchMetaInfo(hash, patchFile.length());
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("patchHash", patchHash).put("size", size).put("loadPolicy", loadPolicy).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
