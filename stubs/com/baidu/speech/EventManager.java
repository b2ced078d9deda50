/* Stand-in for the speech SDK's engine handle, which no registry serves. */
package com.baidu.speech;

/** One engine (asr, mic, wp, slot, dcs): commands go in through send, events come out to the listeners. */
public interface EventManager {
    void send(String name, String params, byte[] data, int offset, int length);

    void registerListener(IEventListener listener);

    void unregisterListener(IEventListener listener);
}
