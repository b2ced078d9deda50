package skinconfig;

import android.content.res.Resources;
import android.text.TextUtils;

/**
 * One skin: its name, the package file its resources load from, and those resources once loaded.
 * A skin with no file is built in (drawn from the app's own resources, as the night skin is).
 */
public class SkinPackage {
    public final String name;
    public final String file;
    public Resources resources;
    /** The package name that the package file carries, read when its resources load. */
    public String packageName;

    public SkinPackage(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }

    /** True while the package file's resources are still to be loaded. */
    public boolean needsLoad() {
        return file != null && resources == null;
    }

    public boolean isReady() {
        return isValid() && (file == null || resources != null);
    }
}
