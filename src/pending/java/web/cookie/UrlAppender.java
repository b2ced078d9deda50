/*
 * Appends URL-encoded query parameters, used here to attach the device score and a mapped device
 * level fetched from a service looked up at runtime.
 */
package web.cookie;

import android.content.Context;
import android.text.TextUtils;

import device.DeviceScoreService;

import encoding.UrlEncoder;

import ui.ServiceLocator;

import web.url.UrlUtils;

import appcontext.AppContextHolder;

public class UrlAppender {

    /**
     * Add parameter to URL when the value is not empty; the value is encoded.
     */
    public static String addParameter(String url, String key, String value) {
        // A null or empty value returns the URL unchanged; otherwise the value is encoded before
        // UrlUtils appends it.
        if (!TextUtils.isEmpty(value)) {
            url = UrlUtils.appendParamIfAbsent(url, key,
                    UrlEncoder.encode(value));
        }
        return url;
    }

    /**
     * Append the device score and the mapped device level to the URL.
     */
    public static String appendDeviceInfo(String url) {
        Context context = AppContextHolder.getContext();
        DeviceScoreService scoreService =
                (DeviceScoreService) ServiceLocator.get(DeviceScoreService.KEY);
        // With no service registered the URL is returned as given.
        if (scoreService != null) {
            float score = scoreService.getScore(context);
            int level = scoreService.getLevel(context);

            url = addParameter(url, "", String.valueOf(score));

            int level2 = 0;
            // Levels 1, 2 and 3 map to 1, 4 and 7; any other level, e.g. 0 or 5, yields 0.
            switch (level) {
                case 1:
                    level2 = 1;
                    break;
                case 2:
                    level2 = 4;
                    break;
                case 3:
                    level2 = 7;
                    break;
            }
            url = addParameter(url, "", String.valueOf(level2));
        }

        return url;
    }
}
