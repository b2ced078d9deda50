/*
 * Starts a connection to the scanned Wi-Fi network when the connect button is clicked. It sets the
 * shared flags on WifiResultView that WifiStateReceiver later reads, then either turns Wi-Fi on or
 * starts a scan. Finally it shows a connecting label and hands the parsed result to
 * WifiConfigManager through execute.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.services.scancode.result.WifiParsedResult;
import com.google.zxing.searchbox.client.android.wifi.WifiConfigManager;

public class ConnectClickListener implements View.OnClickListener {

    public WifiResultView resultView;

    public ConnectClickListener(WifiResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        //get parsed result
        WifiParsedResult wifiResult = (WifiParsedResult) resultView.codeResult.getParsedResult();

        //begin connect
        resultView.connectPending = true;
        // Clearing connected and the scan counter lets WifiStateReceiver track this attempt from a
        // clean start.
        resultView.connected = false;
        resultView.scanAttempts = 0;
        if (!resultView.wifiManager.isWifiEnabled()) {
            // With Wi-Fi off, this flag makes WifiStateReceiver start the scan once Wi-Fi reports
            // enabled; the hotspot is switched off first and its result is ignored.
            resultView.wifiEnableRequested = true;
            resultView.setHotspotEnabled(false);
            resultView.wifiManager.setWifiEnabled(true);
        } else {
            // The scan leads to a scan-results broadcast, which WifiStateReceiver checks for the
            // target network.
            resultView.wifiManager.startScan();
        }

        Context context = resultView.getContext();
        resultView.connectButton.setText(resultView.getResources().getString(R.string.qrcode_copy_wifi_connect_connecting));
        resultView.connectButton.setBackgroundResource(R.drawable.qrcode_connect_shape);

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        new WifiConfigManager(wifiManager).execute(wifiResult);
    }
}
