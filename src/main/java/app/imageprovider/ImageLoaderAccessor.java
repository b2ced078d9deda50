/*
 * Returns the image loader held by the bridge provider through a static getter; a shared instance
 * exists alongside it.
 */
package app.imageprovider;

import ufo.bridge.ImageLoaderProvider;

/**
 * Image loader export.
 */
public final class ImageLoaderAccessor {

    public static final ImageLoaderAccessor INSTANCE = new ImageLoaderAccessor();

    public ImageLoaderAccessor() {
    }

    public static ImageLoader getLoader() {
        return ImageLoaderProvider.getInstance();
    }
}
