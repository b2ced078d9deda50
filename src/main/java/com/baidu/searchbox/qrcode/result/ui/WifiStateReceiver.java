/*
 * Drives the connect flow of WifiResultView from system broadcasts, reading and writing its public
 * flags and button. A supplicant COMPLETED marks the view connected. DISCONNECTED or INACTIVE, or
 * a network missing from repeated scans, ends the attempt with an error toast and re-enables the
 * button. Success is declared only once connected is set and NetworkUtil reports a connection.
 * When Wi-Fi changes to enabled, the receiver starts the scan that a click deferred while Wi-Fi
 * was off.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.searchbox.R;
import com.baidu.searchbox.services.scancode.result.WifiParsedResult;

import app.display.AppUtils;
import app.util.NetworkUtil;

public class WifiStateReceiver extends BroadcastReceiver {

    public WifiResultView resultView;
    public WifiStateReceiver(WifiResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = context;
        // Toasts use the view's context whenever the broadcast context differs.
        if (appContext != resultView.getContext()) {
            appContext = resultView.getContext();
        }
        // Only supplicant broadcasts carry EXTRA_NEW_STATE; for other actions state is null and
        // the next check does nothing.
        SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
        // Handles a COMPLETED that arrives after an earlier attempt failed, when connectPending is
        // already false.
        if (resultView.connectRequested && state == SupplicantState.COMPLETED) {
            resultView.connected = true;
            resultView.connectRequested = false;
        }
        // While an attempt runs and is not yet connected, supplicant changes and scan results
        // decide its progress.
        if (resultView.connectPending && !resultView.connected) {
            if (TextUtils.equals(intent.getAction(), WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (state == SupplicantState.COMPLETED) {
                    resultView.connected = true;
                    resultView.connectRequested = false;
                } else if (state == SupplicantState.DISCONNECTED || state == SupplicantState.INACTIVE) {
                    // A disconnect ends the attempt but sets connectRequested so that a later
                    // COMPLETED still counts.
                    resultView.connectPending = false;
                    resultView.connectRequested = true;
                    resultView.connectButton.setText(resultView.getResources().getString(R.string.qrcode_copy_wifi_connect_status));
                    resultView.connectButton.setBackgroundResource(R.drawable.qrcode_copy_shape_green);
                    resultView.connectButton.setEnabled(true);
                    AppUtils.showToast(appContext, resultView.getResources().getString(R.string.qrcode_connect_error), Toast.LENGTH_SHORT);

                }
            } else if (TextUtils.equals(intent.getAction(), WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                WifiParsedResult wifiResult = (WifiParsedResult) resultView.codeResult.getParsedResult();
                boolean isAvailable = resultView.isNetworkInScanResults(wifiResult.getSsid(),
                        wifiResult.getNetworkEncryption());
                if (!isAvailable) {
                    // The counter is checked before it grows: results without the network at
                    // counts 0, 1 and 2 only rescan, and the fourth such result reports failure.
                    if (resultView.scanAttempts > 2) {
                        resultView.connectPending = false;
                        resultView.connectButton.setText(resultView.getResources().getString(R.string.qrcode_copy_wifi_connect_status));
                        resultView.connectButton.setEnabled(true);
                        resultView.connectButton.setBackgroundResource(R.drawable.qrcode_copy_shape_green);
                        AppUtils.showToast(appContext, resultView.getResources().getString(R.string.qrcode_connect_error), Toast.LENGTH_SHORT);
                    }
                    resultView.scanAttempts++;
                    resultView.wifiManager.startScan();
                } else {
                    // Finding the network resets the count.
                    resultView.scanAttempts = 0;
                }
            }
        }
        // Success needs both the COMPLETED state and a working network connection; the button then
        // stays disabled.
        if (resultView.connected && NetworkUtil.isNetworkConnected(appContext.getApplicationContext())) {
            resultView.connectPending = false;
            resultView.connected = false;
            resultView.connectButton.setText(resultView.getResources().getString(R.string.qrcode_copy_wifi_connect_status));
            resultView.connectButton.setBackgroundResource(R.drawable.qrcode_connect_shape);
            resultView.connectButton.setEnabled(false);
            AppUtils.showToast(appContext, resultView.getResources().getString(R.string.qrcode_connect_success), Toast.LENGTH_SHORT);
        }
        if (resultView.wifiEnableRequested
                && TextUtils.equals(intent.getAction(), WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra falls back to WIFI_STATE_UNKNOWN, which does not match enabled.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                resultView.wifiManager.startScan();
                resultView.wifiEnableRequested = false;
            }
        }
    }

}
