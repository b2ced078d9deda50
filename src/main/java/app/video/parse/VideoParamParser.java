/*
 * Turns a JSON string into an integer-keyed map, and that map into a VideoSourceInfo. toParamMap
 * fills keys 0, 1 and 5 from videoUrl, title and pageUrl. buildVideoInfo reads those keys and
 * several others, but passes only key 0 on, as the fallback URL.
 */
package app.video.parse;

import android.text.TextUtils;

import java.util.HashMap;

import kotlin.jvm.JvmStatic;

import org.json.JSONObject;

import app.player.config.VideoSourceInfo;

public final class VideoParamParser {

    public static final VideoParamParser INSTANCE = new VideoParamParser();

    @JvmStatic
    public static VideoSourceInfo parseParams(HashMap params) {
        return INSTANCE.buildVideoInfo(params);
    }

    @JvmStatic
    public static HashMap toParamMap(String json) {
        // The keys are autoboxed Integers, which match the Integer lookups in buildVideoInfo.
        HashMap map = new HashMap();
        try {
            JSONObject object = new JSONObject(json);
            // optString returns a default string for a missing field instead of throwing, so any
            // valid JSON object fills all three keys.
            map.put(0, object.optString("videoUrl"));
            map.put(1, object.optString("title"));
            map.put(5, object.optString("pageUrl"));
        } catch(Exception e) {
            // invalid JSON leaves the map empty or partly filled
        }

        return map;
    }

    public final VideoSourceInfo buildVideoInfo(HashMap params) {
        // A null or empty map gives null. A map from toParamMap is empty only when the JSON failed
        // to parse.
        if(params != null && params.size() != 0) {
            VideoSourceInfo info = new VideoSourceInfo();
            // A key that is absent gives null, which the cast lets through. A non-String value
            // stored under any of these keys throws ClassCastException.
            String videoUrl = (String) params.get(0);
            String pageUrl = (String) params.get(5);
            String title = (String) params.get(1);
            String dlnaVideoUrl = (String) params.get(3);
            String dlnaSidTrue = (String) params.get(9);
            String dlnaSidType = (String) params.get(6);
            String dlnaSidServer = (String) params.get(7);
            String extraValue = (String) params.get(16);
            TextUtils.isEmpty(dlnaVideoUrl);
            TextUtils.isEmpty(dlnaSidTrue);
            TextUtils.isEmpty(dlnaSidServer);
            info.setFallbackUrl(videoUrl);
            return info;
        }

        return null;
    }
}
