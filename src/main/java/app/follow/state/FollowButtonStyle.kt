/*
 * Copies a builder's values into read-only properties when it is constructed. Later setter calls
 * on the builder replace its pairs, so they do not reach a style that already exists.
 */
package app.follow.state

import android.graphics.drawable.Drawable

class FollowButtonStyle(builder: FollowButtonBuilder)
{
    val extraParams: Map<String, String> = builder.extraParams
    val flagState: Pair<Boolean, Boolean> = builder.flagState
    val shadowOffset: Pair<Float, Float> = builder.shadowOffset
    val cornerRadius: Pair<Float, Float> = builder.cornerRadius
    /**
     * Only the references are copied, so in-place edits to the builder's FloatArrays also show
     * here.
     */
    val cornerRadii: Pair<FloatArray, FloatArray> = builder.cornerRadii
    val padding: Pair<Int, Int> = builder.padding
    val margin: Pair<Int, Int> = builder.margin
    val minSize: Pair<Int, Int> = builder.minSize
    val iconSize: Pair<Int, Int> = builder.iconSize
    val stroke: Pair<Int, Int> = builder.stroke
    val offset: Pair<Int, Int> = builder.offset
    val stateIcons: Pair<Drawable?, Drawable?> = builder.stateIcons
    val  placeholderDrawable: Drawable? = builder.placeholderDrawable
}
