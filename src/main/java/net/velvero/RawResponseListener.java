/*
 * Callback that receives status code, message, send and receive times, duration and raw payload
 * bytes in one call.
 */
package net.velvero;

public interface RawResponseListener {
    void onResponse(int code, String message, long sentAt, long receivedAt, long durationMs, byte[] payload);
}
