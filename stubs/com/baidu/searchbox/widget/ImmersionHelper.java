/* Stand-in for the framework's immersion helper (com.baidu.searchbox.widget), which no registry serves. */
package com.baidu.searchbox.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Lays a screen out under a transparent status bar, with dark or light status-bar text as its config says. */
public class ImmersionHelper {
    public static class Config {
        public boolean fullScreenLayout;
        public boolean darkStatusBarFont;
    }

    public final Config config = new Config();
    private final Activity activity;

    public ImmersionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setImmersion() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (config.fullScreenLayout) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (config.darkStatusBarFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
