/*
 * Turns a string marked with control characters into colored segments. splitSegments walks the
 * characters once, cutting a segment at each marker and recording whether that text lay inside a
 * highlighted run. toSpanModel then wraps each segment's text in a foreground color span chosen by
 * that flag. The markers themselves never reach the output.
 */
package app.highlight

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import kotlin.text.clear

/**
 * Split into highlight and non-highlight segments based on control characters:
 * U+0001 starts a highlighted run and U+0002 ends it.
 */
fun String.splitSegments(): ArrayList<Segmentation> {
    val result = ArrayList<Segmentation>()
    val currentSegment = StringBuilder()
    var isHighlight = false
    for (char in this) {
        when (char) {
            '\u0001' -> {
                if (currentSegment.isNotEmpty()) {
                    result.add(Segmentation(currentSegment.toString(), isHighlight))
                }
                currentSegment.clear()
                isHighlight = true
            }
            '\u0002' -> {
                if (currentSegment.isNotEmpty()) {
                    result.add(Segmentation(currentSegment.toString(), isHighlight))
                }
                currentSegment.clear()
                isHighlight = false
            }
            else -> currentSegment.append(char)
        }
    }
    if (currentSegment.isNotEmpty()) {
        result.add(Segmentation(currentSegment.toString(), isHighlight))
    }
    return result
}

/**
 * Convert segments to displayable spanned text models with different styles for highlight/non-highlight.
 */
fun Segmentation.toSpanModel(
    context: Context,
    highlightColor: Int,
    noHighlightColor: Int
): HighLightSpanModel {
    val style = if (isHighLight) {
        ForegroundColorSpan(ContextCompat.getColor(context, highlightColor))
    } else {
        ForegroundColorSpan(ContextCompat.getColor(context, noHighlightColor))
    }
    val spannable = SpannableString(word)
    // The span covers the whole word, and the same style object is stored in the model.
    spannable.setSpan(style, 0, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    return HighLightSpanModel(spannable, isHighLight, style)
}
