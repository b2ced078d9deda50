package account.bridge;

import configcenter.ConfigCenter;

/**
 * Whether the account is bridged to the messaging service (so that the IM SDK is set up at start):
 * on unless the server's config turns it off.
 */
public final class AccountBridge {
    static final String SWITCH_KEY = "account_bridge_enabled";

    private AccountBridge() {
    }

    public static boolean isEnabled() {
        return ConfigCenter.getInstance().getBoolean(SWITCH_KEY, true);
    }
}
