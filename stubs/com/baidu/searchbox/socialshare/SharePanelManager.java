/* Stand-in for the social-share SDK's panel manager (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

/** Keeps the SDK's share panel on screen; the app shows its own share panel, so this one never shows. */
public final class SharePanelManager {
    private static final SharePanelManager INSTANCE = new SharePanelManager();
    private boolean showing;

    public static SharePanelManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
    }
}
