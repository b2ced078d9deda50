/* Stand-in for the skin framework's ResourcesFlusher (com.baidu.searchbox.skin), which no registry serves. */
package com.baidu.searchbox.skin.resources;

import android.content.res.Resources;

/** Drops cached layouts and drawables after a configuration change, as older platforms need. */
public final class ResourcesFlusher {
    private ResourcesFlusher() {
    }

    public static void flush(Resources resources) {
        if (resources == null) {
            return;
        }
        try {
            resources.getClass().getMethod("flushLayoutCache").invoke(resources);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Platforms without the hidden method keep their caches.
        }
    }
}
