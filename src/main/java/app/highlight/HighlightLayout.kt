package app.highlight

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

/**
 * Create an ellipsis span with the specified color.
 */
private fun createEllipsisSpan(context: Context, color: Int): SpannableString {
    // One instance is built per render and appended wherever an ellipsis is needed; append copies
    // its text and span into the target.
    val ellipsis = SpannableString("...")
    ellipsis.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, color)),
        0,
        ellipsis.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    return ellipsis
}

/**
 * Copy an ellipsis with its own color span, so it can sit in the same text as the original.
 */
private fun copyEllipsis(ellipsis: SpannableString): SpannableString {
    val copy = SpannableString(ellipsis.toString())
    for (span in ellipsis.getSpans(0, ellipsis.length, ForegroundColorSpan::class.java)) {
        copy.setSpan(
            ForegroundColorSpan(span.foregroundColor),
            0,
            copy.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    return copy
}

/**
 * Try each layout strategy in turn, falling back to the tail ellipsis layout.
 */
private fun TextView.applyLayoutStrategies(
    segments: List<HighLightSpanModel>,
    ellipsisColor: Int
) {
    val ellipsisSpan = createEllipsisSpan(context, ellipsisColor)
    // Order matters: applyWrapLayout returns true whenever the first segment is highlighted, and
    // applyTwoSegmentLayout whenever there are exactly two segments. The later strategies only see
    // three or more segments with a non-highlighted first one. applyModels has already ruled out
    // an empty list.
    if (applySingleSegmentEllipsis(segments, ellipsisSpan)) return
    if (applyWrapLayout(segments, ellipsisSpan)) return
    if (applyTwoSegmentLayout(segments, ellipsisSpan)) return
    if (applyTwoWithEllipsisLayout(segments, ellipsisSpan)) return
    applyTailEllipsisLayout(segments, ellipsisSpan)
}

/**
 * Strategy: if only one segment, truncate that segment.
 */
private fun TextView.applySingleSegmentEllipsis(
    segments: List<HighLightSpanModel>,
    ellipsisSegment: SpannableString
): Boolean {
    if (segments.size > 1) return false
    // The probe carries "..." so the count covers the room the real ellipsis needs: for a
    // 20-character segment, if 8 characters of the 23-character probe are cut, 12 are kept and
    // "..." follows.
    val modifySpanned = SpannableStringBuilder(segments[0].spanContent).append("...")
    val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
    val truncatedString = createSegmentSpan(segments[0], 0, segments[0].spanContent.length - truncatedCount)
    text = SpannableStringBuilder(truncatedString).append(ellipsisSegment)
    return true
}

/**
 * Strategy: when the first segment is highlighted, fill the line progressively,
 * compute truncation and add ellipsis when line is full.
 */
private fun TextView.applyWrapLayout(
    segments: List<HighLightSpanModel>,
    ellipsisSegment: SpannableString
): Boolean {
    if (!segments[0].isHighLight) return false
    // If the first segment alone is too wide, it is cut with a trailing ellipsis, as in the
    // single-segment case.
    if (Layout.getDesiredWidth(segments[0].spanContent, paint) <= measuredWidth) {
        val wrapSegment = SpannableStringBuilder()
        var len = 0f
        for (index in segments) {
            // The running width keeps its fractional part.
            len += Layout.getDesiredWidth(index.spanContent, paint)
            // The segment that crosses the width is cut so that it fits together with an ellipsis.
            if (len > measuredWidth) {
                val modifySpanned = SpannableStringBuilder(wrapSegment)
                    .append(ellipsisSegment).append(index.spanContent)
                val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
                wrapSegment.append(
                    createSegmentSpan(index, 0, index.spanContent.length - truncatedCount)
                ).append(ellipsisSegment)
                break
            } else if (len.toInt() == measuredWidth) {
                // On an exact fit, the last segment is shown whole. Any other segment is still cut
                // to make room for an ellipsis marking the segments dropped after it.
                if (segments.indexOf(index) == segments.size - 1) {
                    wrapSegment.append(index.spanContent)
                } else {
                    val modifySpanned = SpannableStringBuilder(wrapSegment)
                        .append(ellipsisSegment).append(index.spanContent)
                    val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
                    wrapSegment.append(
                        createSegmentSpan(index, 0, index.spanContent.length - truncatedCount)
                    ).append(ellipsisSegment)
                }
                break
            } else {
                wrapSegment.append(index.spanContent)
            }
        }
        // applyFullTextIfFits has ruled out a total that fits, so the loop stops at the segment
        // that crosses the width.
        text = wrapSegment
        return true
    }
    val modifySpanned = SpannableStringBuilder(segments[0].spanContent).append("...")
    val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
    val truncatedString = createSegmentSpan(
        segments[0],
        startIndex = 0,
        endIndex = segments[0].spanContent.length - truncatedCount
    )
    text = SpannableStringBuilder(truncatedString).append(ellipsisSegment)
    return true
}

/**
 * Strategy: with exactly two segments, keep the end of the first segment
 * behind a leading ellipsis, followed by the second segment.
 */
private fun TextView.applyTwoSegmentLayout(
    segments: List<HighLightSpanModel>,
    ellipsisSegment: SpannableString
): Boolean {
    if (segments.size != 2) return false
    // The second segment leads the probe so only the first segment's text is cut; the number cut
    // is then dropped from the start of the first segment.
    val modifySpanned = SpannableStringBuilder(segments[1].spanContent)
        .append(ellipsisSegment).append(segments[0].spanContent)
    val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
    // A cut count reaching the first segment's length leaves an empty range, and the first segment
    // is dropped.
    val modifyText = createSegmentSpan(
        segments[0],
        truncatedCount,
        segments[0].spanContent.length
    )
    text = SpannableStringBuilder(ellipsisSegment)
        .append(modifyText).append(segments[1].spanContent)
    return true
}

/**
 * Strategy: when the width can fit the two segments, fill all and
 * add leading and trailing ellipses as needed.
 */
private fun TextView.applyTwoWithEllipsisLayout(
    segments: List<HighLightSpanModel>,
    ellipsisSegment: SpannableString
): Boolean {
    // Each width is truncated to whole pixels before summing, so the sum can fall short by up to
    // one pixel per term. Only the first two segments are measured.
    val width =
        Layout.getDesiredWidth(segments[0].spanContent, paint).toInt() +
                Layout.getDesiredWidth(segments[1].spanContent, paint).toInt()
    if (width > measuredWidth) return false
    val widthWithTail = width + Layout.getDesiredWidth(ellipsisSegment, paint).toInt()
    // With room for a trailing ellipsis, segments are filled one by one as in applyWrapLayout.
    if (widthWithTail < measuredWidth) {
        val wrapSegment = SpannableStringBuilder()
        var len = 0f
        for (index in segments) {
            // The running width is truncated to whole pixels at each step.
            len = len.toInt() + Layout.getDesiredWidth(index.spanContent, paint)
            if (len > measuredWidth) {
                val modifySpanned = SpannableStringBuilder(wrapSegment)
                    .append(ellipsisSegment).append(index.spanContent)
                val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
                wrapSegment.append(
                    createSegmentSpan(index, 0, index.spanContent.length - truncatedCount)
                ).append(ellipsisSegment)
                break
            } else if (len.toInt() == measuredWidth) {
                if (segments.indexOf(index) == segments.size - 1) {
                    wrapSegment.append(index.spanContent)
                } else {
                    val modifySpanned = SpannableStringBuilder(wrapSegment)
                        .append(ellipsisSegment).append(index.spanContent)
                    val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
                    wrapSegment.append(
                        createSegmentSpan(index, 0, index.spanContent.length - truncatedCount)
                    ).append(ellipsisSegment)
                }
                break
            } else {
                wrapSegment.append(index.spanContent)
            }
        }
        text = wrapSegment
    } else if (widthWithTail == measuredWidth) {
        text = SpannableStringBuilder(segments[0].spanContent)
            .append(segments[1].spanContent).append(ellipsisSegment)
    } else {
        // Without room for the tail, the probe reserves two ellipses and the first segment loses
        // its first truncatedCount characters, keeping its end next to the second segment.
        val modifySpanned = SpannableStringBuilder(segments[1].spanContent)
            .append(ellipsisSegment).append(ellipsisSegment).append(segments[0].spanContent)
        val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
        val modifyText = createSegmentSpan(
            segments[0],
            truncatedCount,
            segments[0].spanContent.length
        )
        text = SpannableStringBuilder()
            .append(ellipsisSegment).append(modifyText)
            .append(segments[1].spanContent).append(copyEllipsis(ellipsisSegment))
    }
    return true
}

/**
 * Fallback strategy: surround the text with ellipses, truncating the first segment
 * or, when space is short, the second one.
 */
private fun TextView.applyTailEllipsisLayout(
    segments: List<HighLightSpanModel>,
    ellipsisSegment: SpannableString
) {
    val width =
        Layout.getDesiredWidth(segments[1].spanContent, paint).toInt() +
                Layout.getDesiredWidth(ellipsisSegment, paint).toInt()
    val widthWithTail = width + Layout.getDesiredWidth(ellipsisSegment, paint).toInt()
    // With room for the second segment between two ellipses, the end of the first segment is kept
    // too. Otherwise only the second segment is shown, cut at its end.
    if (widthWithTail < measuredWidth) {
        val modifySpanned = SpannableStringBuilder(segments[1].spanContent)
            .append(ellipsisSegment).append(ellipsisSegment).append(segments[0].spanContent)
        val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
        val modifyText = createSegmentSpan(
            segments[0],
            truncatedCount,
            segments[0].spanContent.length
        )
        text = SpannableStringBuilder()
            .append(ellipsisSegment).append(modifyText)
            .append(segments[1].spanContent).append(copyEllipsis(ellipsisSegment))
    } else {
        val modifySpanned = SpannableStringBuilder()
            .append(ellipsisSegment).append(ellipsisSegment).append(segments[1].spanContent)
        val truncatedCount = countEllipsis(modifySpanned, paint, measuredWidth)
        // If the cut count reaches the second segment's length, nothing of it is kept and only the
        // two ellipses remain.
        val modifyText = createSegmentSpan(
            segments[1],
            0,
            segments[1].spanContent.length - truncatedCount
        )
        text = SpannableStringBuilder()
            .append(ellipsisSegment).append(modifyText).append(copyEllipsis(ellipsisSegment))
    }
}

/**
 * Calculate how many characters are truncated.
 */
private fun countEllipsis(
    span: SpannableStringBuilder,
    paint: TextPaint,
    width: Int
): Int {
    // Lays the text out on one line at the given width with an end ellipsis and returns how many
    // characters of the first line it replaced. Callers put ellipsis text into the probe, so the
    // count also frees room for the ellipsis they append themselves.
    return StaticLayout.Builder
        .obtain(span, 0, span.length, paint, width)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setMaxLines(1)
        .build()
        .getEllipsisCount(0)
}

/**
 * Create a segment span. When the index range is invalid or empty, return empty span.
 */
private fun createSegmentSpan(
    segment: HighLightSpanModel,
    startIndex: Int,
    endIndex: Int
): SpannableString {
    // This also catches a count larger than the segment, which pushes the start below zero or past
    // the end. The segment's own style object is attached to the new string.
    if (startIndex < 0 || startIndex >= endIndex) {
        return SpannableString("")
    }
    val sub = segment.spanContent.subSequence(startIndex, endIndex).toString()
    return SpannableString(sub).apply {
        setSpan(
            segment.style,
            0,
            length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}

private fun TextView.applyModels(
    segments: List<HighLightSpanModel>,
    ellipsisColor: Int
) {
    if (applyEmptyText(segments)) return
    if (applyFullTextIfFits(segments)) return
    applyLayoutStrategies(segments, ellipsisColor)
}

private fun TextView.applyEmptyText(
    segments: List<HighLightSpanModel>
): Boolean {
    if (segments.isNotEmpty()) return false
    text = ""
    return true
}

private fun TextView.applyFullTextIfFits(
    segments: List<HighLightSpanModel>
): Boolean {
    val modifyText = SpannableStringBuilder()
    for (index in segments) {
        modifyText.append(index.spanContent)
    }
    if (Layout.getDesiredWidth(modifyText, paint) <= measuredWidth) {
        text = modifyText
        return true
    }
    return false
}

/**
 * Main entry: parse control characters and render highlight text to the TextView.
 * The non-highlight color is also used for the ellipses.
 */
fun TextView.setHighLightText(
    originText: String,
    highlightColor: Int,
    noHighlightColor: Int,
    wrapView: TextView? = null
) {
    val models = originText.splitSegments()
        .map { it.toSpanModel(context, highlightColor, noHighlightColor) }
    // measuredWidth is 0 before the first measure pass. The posted block runs after the current
    // message, by which time layout has usually happened. The models are built now and reused.
    if (measuredWidth <= 0) {
        // Not measured yet: lay out once the view has its width.
        post {
            applyModels(models, noHighlightColor)
            // wrapView receives the same final text, ellipses included.
            wrapView?.text = text
        }
    } else {
        applyModels(models, noHighlightColor)
        wrapView?.text = text
    }
}
