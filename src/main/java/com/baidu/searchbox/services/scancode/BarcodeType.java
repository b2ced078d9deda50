package com.baidu.searchbox.services.scancode;

/**
 * What kind of code a scan looks for or found: a QR code, a one-dimensional bar code, or either.
 */
public enum BarcodeType {
    QRCode,
    Barcode,
    ALL;

    public static BarcodeType convert(BarcodeFormat format) {
        if (format == BarcodeFormat.QR_CODE) {
            return QRCode;
        }
        return format == null || format == BarcodeFormat.NONE ? ALL : Barcode;
    }
}
