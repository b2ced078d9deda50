/*
 * Static entry point that records the user's agreement as two boolean flags in QuickConfigStore
 * and shows the dialog through one shared controller, created on the first show.
 */
package app.privacy;

import android.app.Activity;

import app.config.QuickConfigStore;

public class PrivacyManager {

    public static PrivacyDialogController controller = null;

    /**
     * 是否已经同意过用户协议
     */
    public static boolean isAgreed() {
        // Both flags must be true; if only one is set, the user counts as not having agreed.
        return QuickConfigStore.getInstance().getBoolean("splash_warm_agree", false) && QuickConfigStore.getInstance().getBoolean("protocol_0", false);
    }

    /**
     * 保存用户协议标记
     */
    public static void saveAgreement() {
        QuickConfigStore.getInstance().putBoolean("splash_warm_agree", true);
        QuickConfigStore.getInstance().putBoolean("protocol_0", true);
    }

    public static void show(Activity act, AgreeCallback callback) {
        if (controller == null) {
            controller = new PrivacyDialogController();
        }
        controller.show(act, callback);
    }
}
