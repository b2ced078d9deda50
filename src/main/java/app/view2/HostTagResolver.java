/*
 * Reads a host tag from a Bundle and falls back to "unknown".
 */
package app.view2;

import android.os.Bundle;

public final class HostTagResolver {

    public static final HostTagResolver INSTANCE = new HostTagResolver();

    public static final String KEY = "new_app_browser_host_tag";

    public static final String DEFAULT = "unknown";

    public HostTagResolver() {
    }

    public final String getHostTag(Bundle bundle) {
        if (bundle == null) {
            return DEFAULT;
        }
        String tag = bundle.getString(KEY);
        // A missing or empty value, like a null bundle, yields DEFAULT, so the result is never
        // null or empty.
        if (((tag == null) || (tag.length() == 0))) {
            return DEFAULT;
        } else {
            return tag;
        }
    }
}
