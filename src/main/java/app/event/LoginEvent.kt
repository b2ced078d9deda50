package app.event

/**
 * Posted on the event bus when the user logs in (true) or out (false).
 */
data class LoginEvent(val isLogin: Boolean)
