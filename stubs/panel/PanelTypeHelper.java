/* Stand-in for the cashier pay SDK's panel type helper (panel.PanelTypeHelper), which no registry serves. */
package panel;

/**
 * Whether the SDK's pay screen stays open after a channel was started: it stays only for the
 * channels whose result comes back later through a scheme or an app switch (the scheme sign of
 * Zhima, digital RMB, UnionPay), where the payer needs the screen to receive it.
 */
public final class PanelTypeHelper {
    private static final PanelTypeHelper INSTANCE = new PanelTypeHelper();

    public static PanelTypeHelper getInstance() {
        return INSTANCE;
    }

    public boolean shouldKeepActivity(String channelName, String logicType) {
        if ("BAIDU-BOC-DRMB-WISE".equals(channelName) || "BAIDU-CHINAPAY-B2C".equals(channelName)) {
            return true;
        }
        return logicType != null && logicType.endsWith("_SCHEME");
    }
}
