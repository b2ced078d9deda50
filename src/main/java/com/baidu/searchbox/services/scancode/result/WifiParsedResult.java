/*
 * Always typed WIFI. Only the network name is shown; the encryption and password are reached
 * through getters.
 */
package com.baidu.searchbox.services.scancode.result;

/**
 * A Wi-Fi network from a "WIFI:" code: its name, its encryption and its password.
 */
public class WifiParsedResult extends ParsedResult {
    private final String ssid;
    private final String networkEncryption;
    private final String password;

    /**
     * The argument order is encryption, ssid, password, which differs from the field order.
     * Callers that swap the first two would show the encryption as the network name.
     */
    public WifiParsedResult(String networkEncryption, String ssid, String password) {
        super(ParsedResultType.WIFI);
        this.ssid = ssid;
        this.networkEncryption = networkEncryption;
        this.password = password;
    }

    public String getSsid() {
        return ssid;
    }

    public String getNetworkEncryption() {
        return networkEncryption;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String getDisplayResult() {
        // The password never appears in the display text.
        return ssid;
    }
}
