/*
 * Collects button style settings through chained setters, each returning the same builder, and
 * build() passes the builder to Style, which reads every field once. Most settings are pairs whose
 * first element is the solid value and second the stroke value, as the setter parameters name
 * them. Fields left unset keep their zero, null or true defaults.
 */
package app.follow

import android.graphics.drawable.Drawable

class StyleBuilder {
  internal var icon: Drawable? = null
  /**
   * Holds the caller's map as passed; with no setLabels call it stays empty.
   */
  internal var labels: Map<String, String> = mutableMapOf()
  internal var flags = Pair(true, true)
  internal var strokeWidth = Pair(0f, 0f)
  internal var padding = Pair(0f, 0f)
  /**
   * Both arrays start as eight zeros.
   */
  internal var radii = Pair(FloatArray(8), FloatArray(8))
  internal var normalColors = Pair(0, 0)
  internal var pressedColors = Pair(0, 0)
  internal var disabledColors = Pair(0, 0)
  internal var selectedColors = Pair(0, 0)
  internal var iconSizes = Pair(0, 0)
  internal var textSizes = Pair(0, 0)
  internal var followIcons = Pair<Drawable?, Drawable?>(null, null)

  fun setLabels(map: Map<String, String>): StyleBuilder {
    labels = map
    return this
  }

  fun setFlags(solid: Boolean, stroke: Boolean): StyleBuilder {
    // copy replaces both elements, so a setter call always sets the pair as a whole.
    flags = flags.copy(solid, stroke)
    return this
  }

  fun setStrokeWidth(start: Float, end: Float): StyleBuilder {
    strokeWidth = strokeWidth.copy(start, end)
    return this
  }

  fun setPadding(w: Float, h: Float): StyleBuilder {
    padding = padding.copy(w, h)
    return this
  }

  fun setNormalColors(solid: Int, stroke: Int): StyleBuilder {
    normalColors = normalColors.copy(solid, stroke)
    return this
  }

  fun setPressedColors(solid: Int, stroke: Int): StyleBuilder {
    pressedColors = pressedColors.copy(solid, stroke)
    return this
  }

  fun setDisabledColors(solid: Int, stroke: Int): StyleBuilder {
    disabledColors = disabledColors.copy(solid, stroke)
    return this
  }

  fun setSelectedColors(solid: Int, stroke: Int): StyleBuilder {
    selectedColors = selectedColors.copy(solid, stroke)
    return this
  }

  fun setFollowIcons(follow: Drawable, unFollow: Drawable): StyleBuilder {
    followIcons = followIcons.copy(follow, unFollow)
    return this
  }

  /**
   * Calling build again after more setters yields a new Style, while earlier ones keep their
   * values.
   */
  fun build() = Style(this)
}
