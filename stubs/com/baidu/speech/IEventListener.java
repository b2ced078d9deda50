/* Stand-in for the speech SDK's event listener, which no registry serves. */
package com.baidu.speech;

/** Receives an engine's events: a name such as "asr.partial", its JSON params and any audio bytes. */
public interface IEventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
