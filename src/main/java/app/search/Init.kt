/*
 * Event carrying a hint string; instances with equal hints compare equal.
 */
package app.search

data class Init(val hint: String) : BaseEvent()
