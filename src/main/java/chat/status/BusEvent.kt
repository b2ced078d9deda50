package chat.status

/**
 * Posted on the event bus when the screen's layout changes, so that subscribers lay out again.
 */
class BusEvent
