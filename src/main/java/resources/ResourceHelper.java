/*
 * Static-only wrapper that hands color state list lookups to ContextCompat, which works the same
 * across Android API levels.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Reads resources with the app's theme. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
