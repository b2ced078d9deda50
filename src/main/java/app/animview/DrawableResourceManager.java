/*
 * Caches drawables by name in load order. loadDrawable is the only path that fills the cache:
 * preload calls it once per name, while unload, clearCache and release empty it. Methods that
 * touch the map lock the instance, and every lookup uses the application context from
 * AppContextHolder.
 */
package app.animview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import appcontext.AppContextHolder;

/**
 * The app's shared resource manager for animated views: drawables are looked up by resource name,
 * kept once loaded, and dropped on unload or release. It registers no element builders.
 */
public final class DrawableResourceManager implements ResourceManager {
    public static final DrawableResourceManager INSTANCE = new DrawableResourceManager();

    private final Map<String, Drawable> drawables = new LinkedHashMap<>();

    private DrawableResourceManager() {
    }

    private static Context context() {
        return AppContextHolder.getAppContext();
    }

    @Override
    public synchronized Drawable loadDrawable(String name, Object... args) {
        Drawable drawable = drawables.get(name);
        // A cached name gets id 0 and is returned as it is. An uncached name is looked up. An
        // unknown one (id 0) returns null and is not cached, so it is looked up again on every
        // call.
        int id = drawable == null ? getResourceId(name) : 0;
        if (id != 0) {
            drawable = context().getDrawable(id);
            drawables.put(name, drawable);
        }
        return drawable;
    }

    @Override
    public synchronized void clearCache() {
        drawables.clear();
    }

    @Override
    public ElementBuilder createBuilder(String name, Object... args) {
        return null;
    }

    @Override
    public int getResourceId(String idName) {
        Context context = context();
        return context.getResources().getIdentifier(idName, "drawable", context.getPackageName());
    }

    @Override
    public ElementBuilder getBuilder() {
        return null;
    }

    @Override
    public synchronized List getResources() {
        // A copy, so callers can iterate it outside the lock.
        return new ArrayList<>(drawables.values());
    }

    @Override
    public void preload(String... names) {
        // Each name takes the lock separately.
        for (String name : names) {
            loadDrawable(name);
        }
    }

    @Override
    public synchronized void unload(String name) {
        drawables.remove(name);
    }

    @Override
    public synchronized boolean hasResource(String name) {
        return drawables.containsKey(name);
    }

    @Override
    public void release() {
        clearCache();
    }
}
