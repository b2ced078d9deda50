/*
 * Extends the raw listener, so implementers handle both the flat-argument callback and one taking
 * a ResponseData.
 */
package net.velvero;

public interface ResponseListener extends RawResponseListener {
    void onResponse(int code, String message, ResponseData data);
}
