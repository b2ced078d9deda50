/*
 * Shows a Wi-Fi network decoded from a QR code and holds the public state that
 * ConnectClickListener, CopyClickListener and WifiStateReceiver read and write. onCreate gets the
 * WifiManager and registers the receiver for supplicant, scan, Wi-Fi state and connectivity
 * broadcasts, and onDestroy unregisters it. setResult needs wifiManager from onCreate: it inflates
 * the layout, fills the fields, builds the share text and disables the connect button when the
 * device is already on that network.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.ui.ResultActionHandler;
import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.result.WifiParsedResult;

import java.lang.reflect.Method;
import java.util.List;

/**
 * View for Wifi Result
 */
public class WifiResultView extends BaseChildResultView {

    public WifiManager wifiManager;
    public Button connectButton;
    public View actionView;
    public TextView ssidText;
    public TextView passwordText;
    public TextView encryptionText;
    public String shareText;
    public View copyView;
    /**
     * True from a connect click until the attempt succeeds or fails; it gates the receiver's
     * supplicant and scan handling.
     */
    public boolean connectPending = false;
    /**
     * Set when the supplicant reaches COMPLETED; success is announced only once connectivity is
     * also up.
     */
    public boolean connected = false;
    /**
     * Set after a failed attempt so that a later COMPLETED state still counts as connected.
     */
    public boolean connectRequested = false;
    /**
     * Set when a click had to turn Wi-Fi on; cleared once Wi-Fi reports enabled and a scan has
     * started.
     */
    public boolean wifiEnableRequested = false;
    public WifiStateReceiver wifiReceiver = new WifiStateReceiver(this);
    /**
     * Count of scan results that lacked the network; reset on each click and when the network is
     * found.
     */
    public int scanAttempts = 0;

    public WifiResultView(Context context) {
        super(context);
    }

    public WifiResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WifiResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the reflective call's result, or false when the method is missing or the call
     * throws; enabling also turns Wi-Fi off first.
     */
    public boolean setHotspotEnabled(boolean enabled) {
        if (enabled) {
            wifiManager.setWifiEnabled(false);
        }
        try {
            // setWifiApEnabled is not public API, so it is called via reflection
            WifiConfiguration config = new WifiConfiguration();
            Method method = wifiManager.getClass().getMethod(
                    "setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return (Boolean) method.invoke(wifiManager, config, enabled);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        Context context = getContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        context.registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        getContext().unregisterReceiver(wifiReceiver);
        wifiReceiver = null;
        super.onDestroy();
    }

    @Override
    public boolean isActionEnabled() {
        return false;
    }

    /**
     * 判断wifi是否已连接至输入的网络
     */
    public final boolean isConnectedToNetwork(String ssid, String capabilities) {
        // Both the latest scan and the live connection must match, so a network absent from the
        // scan reads as not connected.
        if (!isNetworkInScanResults(ssid, capabilities)) {
            return false;
        }
        WifiInfo wi = wifiManager.getConnectionInfo();
        // The connection info reports a readable SSID wrapped in quotes, so the plain SSID is
        // quoted before comparing, e.g. Home becomes "Home". COMPLETED means association and
        // authentication have finished.
        if (TextUtils.equals(wi.getSSID(), '"' + ssid + '"')
                && wi.getSupplicantState() == SupplicantState.COMPLETED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setResult(CodeResult result, ResultActionHandler resultHandler) {
        super.setResult(result, resultHandler);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View contentView = inflater.inflate(R.layout.view_result_wifi, this, false);
        ssidText = (TextView) contentView.findViewById(R.id.qrcode_wifi_ssid);
        encryptionText = (TextView) contentView.findViewById(R.id.qrcode_wifi_encryption);
        passwordText = (TextView) contentView.findViewById(R.id.qrcode_wifi_password);
        actionView = contentView.findViewById(R.id.qrcode_action_layout);
        // The action row shows only when the global barcode config enables it.
        if (BarcodeView.config.actionEnabled) {
            actionView.setOnClickListener(new ActionClickListener(this));
        } else {
            actionView.setVisibility(GONE);
        }
        copyView = contentView.findViewById(R.id.qrcode_wifi_content_copy_icon);
        copyView.setOnClickListener(new CopyClickListener(this));

        connectButton = (Button) contentView.findViewById(R.id.qrcode_wifi_connect_button);
        connectButton.setOnClickListener(new ConnectClickListener(this));


        WifiParsedResult wifiResult = (WifiParsedResult) codeResult.getParsedResult();
        // set text
        ssidText.setText(wifiResult.getSsid());

        String encryptionText = wifiResult.getNetworkEncryption();
        String passwordText = wifiResult.getPassword();
        // nopass and omit, in any case, show the localized none label; other types, such as WPA,
        // show as given.
        if ("nopass".equalsIgnoreCase(wifiResult.getNetworkEncryption())
                || "omit".equalsIgnoreCase(wifiResult.getNetworkEncryption())) {
            encryptionText = getResources().getString(R.string.qrcode_wifi_encryption_value_none);
        }
        if (TextUtils.equals("", wifiResult.getPassword())) {
            passwordText = getResources().getString(R.string.qrcode_wifi_password_value_none);
        }
        this.encryptionText.setText(encryptionText);
        this.passwordText.setText(passwordText);
        // Built from the displayed values, so the copied text carries the none labels rather than
        // nopass or an empty password.
        shareText = getResources().getString(R.string.qrcode_wifi_sharetext_fmt_new, wifiResult.getSsid(), passwordText, encryptionText);

        //计算wifi连接状态根据状态设置connectButton状态
        boolean isConnected = isConnectedToNetwork(wifiResult.getSsid(),
                wifiResult.getNetworkEncryption());
        // Only the already-connected case changes the button; otherwise it keeps its layout
        // defaults until a click.
        if (isConnected) {
            connectButton.setEnabled(false);
            connectButton.setText(getResources().getString(R.string.qrcode_copy_wifi_connect_status));
            connectButton.setBackgroundResource(R.drawable.qrcode_connect_shape);
        }
        addView(contentView);
    }

    /**
     * 扫描结果里找出对应ssid的wifi是否存在
     *
     * @param ssid 输入的网络ssid
     */
    public final boolean isNetworkInScanResults(String ssid, String capabilities) {
        List<ScanResult> scanResults;
        scanResults = wifiManager.getScanResults();
        // getScanResults may return null, which is treated as not found.
        if (scanResults == null) {
            return false;
        }
        // "nopass" and "omit" mean an open network, whose scan capabilities carry no such word.
        if ("nopass".equalsIgnoreCase(capabilities) || "omit".equalsIgnoreCase(capabilities)) {
            // Every string contains the empty string, so an open network matches any scan entry
            // with the same SSID.
            capabilities = "";
        }
        for (ScanResult result : scanResults) {
            String encryption = result.capabilities;
            // Only the first entry with this SSID decides. For example, WPA against
            // [WPA2-PSK-CCMP][ESS] returns true, while WEP against it returns false even if a
            // later entry with that SSID offers WEP.
            if (TextUtils.equals(result.SSID, ssid)) {
                if (encryption.toUpperCase().contains(capabilities.toUpperCase())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
