package chat.status

/**
 * Posted on the event bus when the app goes to the foreground (true) or to the background (false).
 */
class AppStateEvent(val foreground: Boolean)
