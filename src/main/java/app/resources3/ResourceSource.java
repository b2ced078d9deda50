package app.resources3;

import android.content.res.Resources;

/**
 * A skin's resources together with the skin's name.
 */
public final class ResourceSource {
    public final Resources resources;
    public final String name;

    public ResourceSource(Resources resources, String name) {
        this.resources = resources;
        this.name = name;
    }

    /** A source without resources can answer nothing and is passed over. */
    public boolean isValid() {
        return resources != null;
    }
}
