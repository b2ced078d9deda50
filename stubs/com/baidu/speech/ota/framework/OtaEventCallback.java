/* Stand-in for the speech SDK's model-update listener, which no registry serves. */
package com.baidu.speech.ota.framework;

public interface OtaEventCallback {
    void onEvent(String name, String message);
}
