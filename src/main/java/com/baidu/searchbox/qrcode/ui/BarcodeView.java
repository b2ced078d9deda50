package com.baidu.searchbox.qrcode.ui;

import scanconfig.ScanSettings;

/**
 * The scanner's view; its settings are shared by the result views.
 */
public class BarcodeView {
    public static ScanSettings config = new ScanSettings();
}
