/* Stand-in for the plug-in framework's intent helper (no registry serves the framework). */
package hook;

import android.content.Intent;

public final class IntentClassLoaderHelper {
    private IntentClassLoaderHelper() {
    }

    /** The plug-in's parcelable extras are read with its class loader. */
    public static void setClassLoader(Intent intent, ClassLoader loader) {
        intent.setExtrasClassLoader(loader);
    }
}
