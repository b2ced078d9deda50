/*
 * Declares an empty singleton object with no members or behavior.
 */
package app.browser3

object ShareMenuDefaults
