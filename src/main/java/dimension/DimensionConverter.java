/*
 * Looks up a dimension resource through the app's context and returns its unrounded pixel value.
 */
package dimension;

import appcontext.AppContextHolder;

/** A dimension resource in pixels. */
public final class DimensionConverter {
    private DimensionConverter() {
    }

    public static float convertDimension(int resId) {
        return AppContextHolder.getContext().getResources().getDimension(resId);
    }
}
