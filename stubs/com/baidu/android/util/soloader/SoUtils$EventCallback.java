/* Stand-in for the so-loader SDK's event callback (SoUtils.EventCallback in com.baidu.android.util.soloader), which no registry serves; the app names it by its binary name. */
package com.baidu.android.util.soloader;

/** Told of native-library load events: the event name and its detail. */
public interface SoUtils$EventCallback {
    void onEvent(String event, String detail);
}
