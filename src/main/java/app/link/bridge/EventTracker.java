package app.link.bridge;

import org.json.JSONObject;

/**
 * 埋点统计门面。
 */
public interface EventTracker
{
    /**
     * Show, click and enter events share templateId, treeId, eventType and eventId; payload
     * carries extra fields.
     */
    void onShow(String templateId,
                String treeId,
                String eventType,
                String eventId,
                JSONObject payload);

    void onClick(String templateId,
                 String treeId,
                 String eventType,
                 String eventId,
                 String action,
                 JSONObject payload);

    JSONObject buildPayload(String id,
                            String from,
                            String navId);

    void onClickShort(String templateId,
            String treeId,
            String eventType,
            String eventId,
            JSONObject payload);

    void onEnter(String templateId,
                 String treeId,
                 String eventType,
                 String eventId,
                 JSONObject payload);

    /**
     * The OptEmpty variants take an action string; their default helpers pass null, not empty
     * strings, for eventId and action.
     */
    void onShowOptEmpty(String templateId,
                        String treeId,
                        String eventType,
                        String eventId,
                        String action,
                        JSONObject payload);

    void onClickOptEmpty(String templateId,
                         String treeId,
                         String eventType,
                         String eventId,
                         String action,
                         JSONObject payload);

    void onDisplayOptEmpty(String templateId,
                           String treeId,
                           String eventType,
                           String eventId,
                           String action,
                           JSONObject payload);
}
