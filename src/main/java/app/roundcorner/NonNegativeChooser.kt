/*
 * Returns value unless it is negative, then fallback: (-1, 8) gives 8 and (0, 8) gives 0.
 */
package app.roundcorner

object NonNegativeChooser : (Int, Int) -> Int {
    fun pickNonNegative(value: Int, fallback: Int): Int = if (value < 0) fallback else value

    override fun invoke(value: Int, fallback: Int): Int = pickNonNegative(value, fallback)
}
