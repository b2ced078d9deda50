/*
 * Event carrying new input text; equality and hashing compare newText only.
 */
package app.search

data class InputChanged(val newText: String) : BaseEvent()
