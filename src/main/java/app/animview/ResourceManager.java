/*
 * Extends ResourceLoader with preloading, unloading, presence checks and release of named
 * resources, plus access to a builder and the resource list.
 */
package app.animview;

import java.util.List;

public interface ResourceManager extends ResourceLoader {
    ElementBuilder getBuilder();

    List getResources();

    void preload(String... names);

    void unload(String name);

    boolean hasResource(String name);

    /** Drops every loaded resource. */
    void release();

    /**
     * Every call returns the same static DrawableResourceManager.INSTANCE field.
     */
    static ResourceManager getInstance() {
        return DrawableResourceManager.INSTANCE;
    }
}
