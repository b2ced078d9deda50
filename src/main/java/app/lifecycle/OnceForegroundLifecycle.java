/*
 * Reports activation on every foreground switch after privacy agreement and passes whether a
 * report was already made, so only the first reported call sees false.
 */
package app.lifecycle;

import android.app.Activity;

import app.privacy.PrivacyManager;
import app.stats.ActivationReporter;

public final class OnceForegroundLifecycle extends com.baidu.searchbox.appframework.a_2 {

    public boolean reported;

    @Override
    public void onBackgroundToForeground(Activity activity) {
        if (!PrivacyManager.isAgreed()) {
            return;
        }
        ActivationReporter.INSTANCE.reportActivation(reported);
        reported = true;
    }
}
