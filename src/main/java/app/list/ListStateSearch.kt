/*
 * Search state singleton that stores no query text.
 */
package app.list

object ListStateSearch : ListStateBase()
