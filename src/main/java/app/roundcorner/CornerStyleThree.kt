/*
 * Singleton corner style whose style() always returns code 3.
 */
package app.roundcorner

object CornerStyleThree : CornerStyle(3)
