/*
 * Contract for handling a URL with an Android Context, returning a boolean result.
 */
package app.provider;

import android.content.Context;

public interface UrlHandler {

    boolean handleUrl(String url, Context context);
}
