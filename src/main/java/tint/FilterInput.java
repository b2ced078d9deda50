package tint;

import android.graphics.drawable.Drawable;

/**
 * What a ColorFilterSource is asked about: the drawable to tint and the state it is drawn in.
 */
public class FilterInput {
    public final Drawable drawable;
    public final int[] state;

    public FilterInput(Drawable drawable, int[] state) {
        this.drawable = drawable;
        this.state = state;
    }
}
