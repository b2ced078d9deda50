/*
 * Declares the per-host handler that BdBoxSchemeDispatcher instantiates and invokes.
 */
package app.scheme;

import android.app.Activity;
import android.net.Uri;

public interface SchemeHandler {

    void handleScheme(Activity activity, Uri uri);

}
