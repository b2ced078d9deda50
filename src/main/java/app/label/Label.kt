/*
 * Sealed label holding a flag, a color code and text; success and message read them back.
 */
package app.label

sealed class Label(
    var flagged: Boolean,
    var color: Int,
    var text: String?
)
{
    val success: Boolean get() = flagged

    val message: String? get() = text
}
