package app.delegate

/**
 * Single shared instance carrying no data; compare with == or is.
 */
object ClearState : BaseState()
