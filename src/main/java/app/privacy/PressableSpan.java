/*
 * Clickable span with a pressed flag that SpanMovementMethod sets on touch down and clears on up
 * or cancel.
 */
package app.privacy;

import android.text.style.ClickableSpan;

public abstract class PressableSpan extends ClickableSpan {

    public boolean pressed;
}
