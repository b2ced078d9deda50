package app.event

/**
 * An event that a list item raises towards its page.
 */
interface Event
