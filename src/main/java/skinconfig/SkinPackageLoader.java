package skinconfig;

import android.content.Context;

import java.io.File;

import appcontext.AppContextHolder;

/**
 * Finds a skin by name: a downloaded skin is the file "skins/NAME.skin" in the app's files
 * folder; a name with no such file is a built-in skin.
 */
public final class SkinPackageLoader {
    private SkinPackageLoader() {
    }

    public static SkinPackage create(String name) {
        Context context = AppContextHolder.getAppContext();
        File file = new File(new File(context.getFilesDir(), "skins"), name + ".skin");
        return new SkinPackage(name, file.isFile() ? file.getAbsolutePath() : null);
    }
}
