/*
 * Fills in default arguments before forwarding to an EventTracker. Each static method takes the
 * tracker, the full argument list, a bit mask and a marker object. A set bit in the mask swaps the
 * matching argument for a fixed default: a constant template id, the "new_app" tree id, an empty
 * string or null. A clear bit passes the caller's value through unchanged. A non-null marker
 * throws UnsupportedOperationException before the tracker is reached, and the event type is never
 * masked.
 */
package app.link.bridge;

import org.json.JSONObject;

/**
 * 默认参数填充帮助。
 */
public final class EventTrackerDefaults
{
  /**
   * Bit 1 replaces templateId, bit 2 treeId, bit 8 sets eventId to "" and bit 16 sets payload to
   * null. For example, mask 18 (16+2) forwards the "new_app" tree id and a null payload while
   * keeping the caller's templateId and eventId.
   */
  public static void onClickShort(EventTracker tracker,
                                String templateId,
                                String treeId,
                                String eventType,
                                String eventId,
                                JSONObject payload,
                                int mark,
                                Object aClass)
    {
        // Any non-null marker aborts the call, so plain callers must pass null here.
        if (aClass != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClick");
        // Bit value 4 is not tested, so eventType reaches the tracker as given whatever the mask.
        tracker.onClickShort((mark & 1) != 0 ? "6327" : templateId,
                (mark & 2) != 0 ? "new_app" : treeId,
                eventType,
                (mark & 8) != 0 ? "" : eventId,
                (mark & 16) != 0 ? null : payload);
    }
    /**
     * Same masking as onClickShort: bits 1, 2, 8 and 16 default templateId, treeId, eventId (to
     * "") and payload (to null).
     */
    public static void onEnter(EventTracker tracker,
                                String templateId,
                                String treeId,
                                String eventType,
                                String eventId,
                                JSONObject payload,
                                int mark,
                                Object aClass)
    {
        if (aClass != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onEnter");
        tracker.onEnter((mark & 1) != 0 ? "6327" : templateId,
                (mark & 2) != 0 ? "new_app" : treeId,
                eventType,
                (mark & 8) != 0 ? "" : eventId,
                (mark & 16) != 0 ? null : payload);
    }
    /**
     * Mirrors onEnter but forwards to onShow. Mask 25 (1+8+16) sends the constant template id, the
     * caller's treeId and eventType, an empty eventId and a null payload.
     */
    public static void onShow(EventTracker tracker,
                       String templateId,
                       String treeId,
                       String eventType,
                       String eventId,
                       JSONObject payload,
                       int mark,
                       Object aClass)
    {
        if (aClass != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShow");
        tracker.onShow((mark & 1) != 0 ? "6327" : templateId,
                (mark & 2) != 0 ? "new_app" : treeId,
                eventType,
                (mark & 8) != 0 ? "" : eventId,
                (mark & 16) != 0 ? null : payload);
    }

  /**
   * The extra action argument shifts payload's bit: 16 now empties action and 32 nulls payload.
   * Mask 48 keeps all ids and sends an empty action with a null payload.
   */
  public static void onClick(EventTracker tracker,
                                String templateId,
                                String treeId,
                                String eventType,
                                String eventId,
                                String action,
                                JSONObject payload,
                                int mark,
                                Object aClass)
    {
        if (aClass != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClick");
        // Here both eventId and action default to "" rather than null.
        tracker.onClick((mark & 1) != 0 ? "6327" : templateId,
                (mark & 2) != 0 ? "new_app" : treeId,
                eventType,
                (mark & 8) != 0 ? "" : eventId,
                (mark & 16) != 0 ? "" : action,
                (mark & 32) != 0 ? null : payload);
    }

  /**
   * Unlike onClick, the OptEmpty variants default eventId, action and payload to null, never to
   * the empty string; bits 8, 16 and 32 select them.
   */
  public static void onDisplayOptEmpty(EventTracker tracker,
                                String templateId,
                                String treeId,
                                String eventType,
                                String eventId,
                                String action,
                                JSONObject payload,
                                int mark,
                                Object aClass)
    {
        if (aClass != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDisplayOptEmpty");
        tracker.onDisplayOptEmpty((mark & 1) != 0 ? "6327" : templateId,
                (mark & 2) != 0 ? "new_app" : treeId,
                eventType,
                (mark & 8) != 0 ? null : eventId,
                (mark & 16) != 0 ? null : action,
                (mark & 32) != 0 ? null : payload);
    }
  /**
   * Same bit layout and null defaults as onDisplayOptEmpty, forwarded to onClickOptEmpty.
   */
  public static void onClickOptEmpty(EventTracker tracker,
                                String templateId,
                                String treeId,
                                String eventType,
                                String eventId,
                                String action,
                                JSONObject payload,
                                int mark,
                                Object aClass)
    {
        if (aClass != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClickOptEmpty");
        tracker.onClickOptEmpty((mark & 1) != 0 ? "6327" : templateId,
                (mark & 2) != 0 ? "new_app" : treeId,
                eventType,
                (mark & 8) != 0 ? null : eventId,
                (mark & 16) != 0 ? null : action,
                (mark & 32) != 0 ? null : payload);
    }
    /**
     * Same bit layout and null defaults as onDisplayOptEmpty; mask 0 forwards every argument
     * exactly as passed.
     */
    public static void onShowOptEmpty(EventTracker tracker,
                                String templateId,
                                String treeId,
                                String eventType,
                                String eventId,
                                String action,
                                JSONObject payload,
                                int mark,
                                Object aClass)
    {
        if (aClass != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShowOptEmpty");
        tracker.onShowOptEmpty((mark & 1) != 0 ? "6327" : templateId,
                (mark & 2) != 0 ? "new_app" : treeId,
                eventType,
                (mark & 8) != 0 ? null : eventId,
                (mark & 16) != 0 ? null : action,
                (mark & 32) != 0 ? null : payload);
    }
}
