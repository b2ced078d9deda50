/*
 * Declares loading drawables and element builders by name, numeric id lookup by name, and cache
 * clearing.
 */
package app.animview;

import android.graphics.drawable.Drawable;

public interface ResourceLoader {
    Drawable loadDrawable(String name, Object... args);

    void clearCache();

    ElementBuilder createBuilder(String name, Object... args);

    public int getResourceId(String idName);
}
