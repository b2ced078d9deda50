/* Stand-in for the barcode SDK's repackaged zxing Android client (com.google.zxing.searchbox), which no registry serves: joins the Wi-Fi network of a scanned code. */
package com.google.zxing.searchbox.client.android.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.baidu.searchbox.services.scancode.result.WifiParsedResult;

public final class WifiConfigManager {
    private final WifiManager wifiManager;

    public WifiConfigManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /** Adds and joins each network on a worker thread, turning Wi-Fi on first. */
    public void execute(final WifiParsedResult... networks) {
        new Thread(() -> {
            // Unlike the zxing client, which waits for Wi-Fi to come on before adding a network,
            // this stub moves straight on after setWifiEnabled.
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            for (WifiParsedResult network : networks) {
                connect(network);
            }
        }, "wifi-config").start();
    }

    @SuppressWarnings("deprecation")
    private void connect(WifiParsedResult network) {
        if (network == null || TextUtils.isEmpty(network.getSsid())) {
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = '"' + network.getSsid() + '"';
        String type = network.getNetworkEncryption();
        String password = network.getPassword();
        if ("WEP".equalsIgnoreCase(type)) {
            // The key is always wrapped in quotes here, unlike zxing, which leaves a hex key of a
            // valid WEP length unquoted.
            config.wepKeys[0] = '"' + password + '"';
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if ("WPA".equalsIgnoreCase(type)) {
            config.preSharedKey = '"' + password + '"';
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int id = wifiManager.addNetwork(config);
        if (id >= 0) {
            wifiManager.enableNetwork(id, true);
            wifiManager.reconnect();
        }
    }
}
