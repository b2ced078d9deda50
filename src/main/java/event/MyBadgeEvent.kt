package event

/**
 * Posted on the event bus to show or hide the dot on the "my" tab.
 */
class MyBadgeEvent(val isVisible: Boolean)
