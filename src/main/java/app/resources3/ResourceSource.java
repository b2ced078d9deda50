package app.resources3;

import android.content.res.Resources;

/**
 * A skin's resources together with the skin's name and the package name its resources stand under.
 */
public final class ResourceSource {
    public final Resources resources;
    public final String name;
    public final String packageName;

    public ResourceSource(Resources resources, String name, String packageName) {
        this.resources = resources;
        this.name = name;
        this.packageName = packageName;
    }

    /** A source without resources can answer nothing and is passed over. */
    public boolean isValid() {
        return resources != null;
    }
}
