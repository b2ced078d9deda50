/*
 * Sets FeatureFlags' splash-launch flag from the first activity this callback sees created: true
 * for a SplashActivity and false otherwise. Later creations are ignored.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.wanhua.splash.SplashActivity;

import app.display.FeatureFlags;

public final class SplashFirstActivityCallback extends com.baidu.searchbox.appframework.a_2 {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // only the first created activity is checked
        if (!handled) {
            handled = true;
            // A null first activity still uses up the single check and leaves the flag untouched.
            if (activity != null) {
                if (activity instanceof SplashActivity) {
                    FeatureFlags.setLaunchedFromSplash(true);
                } else {
                    FeatureFlags.setLaunchedFromSplash(false);
                }
            }

        }
    }

    /**
     * Becomes true on the first onActivityCreated call and never resets.
     */
    public boolean handled;
}
