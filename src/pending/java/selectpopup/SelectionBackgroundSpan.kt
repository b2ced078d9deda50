/*
 * Paints the selection highlight in the helper's text view as a LineBackgroundSpan, which Android
 * calls once for each line the span covers. Lines outside the selected range are skipped. The
 * first and last selected lines are trimmed to the horizontal positions of the range start and
 * end.
 */
package selectpopup

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import com.baidu.searchbox.skin.NightModeHelper

/**
 * 文本选中后打开提示 window 时设置的一个文字背景
 */
class SelectionBackgroundSpan(private val selectHelper: SelectHelper) : LineBackgroundSpan {

    override fun drawBackground(
        canvas: Canvas, paint: Paint,
        left: Int, right: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        val textView = selectHelper.textView
        val layout = textView.layout
        val range = selectHelper.range

        // The selection spans from the top of the line holding range.start to the bottom of the
        // line holding range.end.
        val selectionTop = layout.getLineTop(layout.getLineForOffset(range.start))
        val selectionBottom = layout.getLineBottom(layout.getLineForOffset(range.end))

        if (top < selectionTop || bottom > selectionBottom) {
            return
        }

        // The paint is shared with text drawing, so its colour is restored after the rect is
        // drawn.
        val originalColor = paint.color
        if (NightModeHelper.isNightMode()) {
            paint.color = selectHelper.nightColor
        } else {
            paint.color = selectHelper.dayColor
        }

        var finalLeft = left
        var finalRight = right
        // On a single-line selection, both this test and the bottom test hold, so the rect runs
        // from the start offset to the end offset.
        if (top == selectionTop) {
            finalLeft = layout.getPrimaryHorizontal(range.start).toInt()
        }

        val rect = Rect()
        if (bottom == selectionBottom) {
            finalRight = layout.getPrimaryHorizontal(range.end).toInt()
            // On the last selected line, the rect stops at baseline plus descent rather than the
            // line bottom.
            rect.bottom = (baseline + paint.descent()).toInt()
        } else {
            rect.bottom = bottom
        }

        rect.top = top
        rect.left = finalLeft
        rect.right = finalRight

        canvas.drawRect(rect, paint)

        paint.color = originalColor
    }
}
