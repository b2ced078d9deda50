package app.highlight

/**
 * Text segment, including content and whether it is highlighted.
 *
 * @property word Segment text.
 * @property isHighLight Whether the segment is highlighted.
 */
data class Segmentation(val word: String, val isHighLight: Boolean)
