/*
 * Pairs a header UI state code with the code it replaced.
 */
package app.list

data class HeaderState(val uiState: Int = 0, val lastState: Int = 0)
