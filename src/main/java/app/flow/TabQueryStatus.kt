/*
 * Holds the last query and an integer status for one tab type.
 */
package app.flow

data class TabQueryStatus(var query: String , var status : Int)
