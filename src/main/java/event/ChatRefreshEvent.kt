package event

/**
 * Posted on the event bus when the chat data must be loaded again, as after a login change;
 * loggedIn tells the new state.
 */
class ChatRefreshEvent(val loggedIn: Boolean = false)
