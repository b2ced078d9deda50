/*
 * Movement method that fires a PressableSpan's click only if the finger went down on a span and is
 * lifted over a span. Touch down records the span under the finger, marks it pressed and selects
 * its text; up or cancel clears that mark and the selection. findSpan turns touch coordinates into
 * a text offset, and any event not consumed here falls through to LinkMovementMethod.
 */
package app.privacy;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanMovementMethod extends LinkMovementMethod {

    /**
     * 当前点击的 span
     */
    public PressableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.pressed = true;
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The click goes to the span under the lifted finger, gated by the pressed flag of the
            // span recorded on down.
            boolean wasPressed = false;
            if (pressedSpan != null) {
                wasPressed = pressedSpan.pressed;
                pressedSpan.pressed = false;
                Selection.removeSelection(buffer);
            }
            ClickableSpan span = findSpan(widget, buffer, event);
            if (span != null) {
                if (wasPressed) {
                    span.onClick(widget);
                }
                // An up over a span is consumed even when no click fires, so the superclass never
                // handles it as a link tap.
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel only clears the pressed state and selection, then falls through to the
            // superclass.
            if (pressedSpan != null) {
                pressedSpan.pressed = false;
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public final PressableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts the touch point to layout coordinates by subtracting the total padding and
        // adding the scroll; for example, x 120 with left padding 20 and scrollX 0 gives 100.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-length range at the offset returns the spans touching that character; when
        // several overlap, the first one returned is used.
        PressableSpan[] spans = buffer.getSpans(off, off, PressableSpan.class);
        return (spans.length > 0) ? spans[0] : null;
    }
}
