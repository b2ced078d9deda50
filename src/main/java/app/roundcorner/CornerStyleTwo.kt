/*
 * Singleton corner style whose style() always returns code 2.
 */
package app.roundcorner

object CornerStyleTwo : CornerStyle(2)
