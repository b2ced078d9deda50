/*
 * Supplies a pixel offset read from a fixed dimension resource through the fragment's resources,
 * truncated to whole pixels.
 */
package app.input2

internal class OffsetProvider(
    private val fragment: InputFragment
) : () -> Int {
    override fun invoke(): Int {
        return fragment.resources.getDimensionPixelOffset(2131232169)
    }
}
