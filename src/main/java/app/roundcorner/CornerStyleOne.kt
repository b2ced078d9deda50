/*
 * Singleton corner style whose style() always returns code 1.
 */
package app.roundcorner

object CornerStyleOne : CornerStyle(1)
