/*
 * Singleton style with code 0, which RoundCornerController gives its default background.
 */
package app.roundcorner

object CornerStyleZero : CornerStyle(0)
