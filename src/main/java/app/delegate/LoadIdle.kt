/*
 * Singleton LoadState case without data; a single shared instance serves everywhere.
 */
package app.delegate

object LoadIdle : LoadState()
