/*
 * Contract for sinks that record or log JSON config data, sharing one stat event.
 */
package app.log3;

import org.json.JSONObject;

import ui.StatEvent;

public interface LogSink {

    StatEvent STAT_EVENT = new StatEvent("yaLog", "yaLogConfig");

    void recordWithFlag(JSONObject data, boolean save);

    void logConfig(JSONObject data);
}
