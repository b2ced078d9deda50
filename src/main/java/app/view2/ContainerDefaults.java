/*
 * Static helper that calls a factory's createBrowserContainer on its behalf, so callers can drop
 * trailing arguments.
 */
package app.view2;

import android.content.Context;
import android.os.Bundle;

import app.status.LoadingView2;

// Default-argument bridge: each set bit in defaultMask replaces that argument with null.
public final class ContainerDefaults {

    public static BrowserContainer createBrowserContainer(BrowserContainerFactory that, Context context, Bundle data, LoadingView2 view2, BrowserStatsReporter statsReporter, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createBrowserContainer");
        }
        // Bit 1 is never tested, so context always passes through unchanged; for example, a mask
        // of 12 (8 + 4) keeps data but passes null for both view2 and statsReporter.
        return that.createBrowserContainer(context, (defaultMask & 2) != 0 ? null : data, (defaultMask & 4) != 0 ? null : view2, (defaultMask & 8) != 0 ? null : statsReporter);
    }
}
