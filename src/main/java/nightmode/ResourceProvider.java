package nightmode;

import android.content.res.Resources;

/**
 * Supplies the resources that night-mode and skin lookups read from.
 */
public interface ResourceProvider {
    Resources getResources();
}
