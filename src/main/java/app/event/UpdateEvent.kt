package app.event

/**
 * Posted on the event bus when the user accepts an update in the update alert.
 */
class UpdateEvent
