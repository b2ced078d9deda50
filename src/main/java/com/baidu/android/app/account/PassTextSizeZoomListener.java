package com.baidu.android.app.account;

/**
 * Gives the passport pages the text zoom that follows the app's font size setting.
 */
public class PassTextSizeZoomListener {
    public int getTextZoom() {
        return PassSapiHelper.getTextZoomValue();
    }
}
