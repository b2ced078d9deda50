package com.baidu.android.app.account;

/**
 * Converts a passport tid to the sid of the current search session; the app keeps the tid as its
 * sid.
 */
public class PassTidConvertSidCallback {
    public String convert(String tid) {
        return tid;
    }
}
