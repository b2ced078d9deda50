package app.highlight

import android.text.SpannableString
import android.text.style.CharacterStyle

/**
 * Span segment model.
 *
 * @property spanContent Segment content.
 * @property isHighLight Whether the segment is highlighted.
 * @property style Corresponding span style.
 */
data class HighLightSpanModel(
    val spanContent: SpannableString,
    val isHighLight: Boolean,
    val style: CharacterStyle
)
