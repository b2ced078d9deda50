/*
 * Entry point for starting a recording; it also exposes the shared no-op callback and a lookup
 * key.
 */
package zy;

import android.content.Context;

import org.json.JSONObject;

import ui.StatEvent;

public interface RecordService {
    public static final NoOpRecordCallback noOp = NoOpRecordCallback.instance;
    public static final StatEvent serviceKey = new StatEvent("bdrecord", "record");

    void startRecord(Context context, JSONObject params, AbstractRecordListener listener);
}
