/*
 * Callback that receives an event name together with its JSON parameters.
 */
package event;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(String eventName, JSONObject params);
}
