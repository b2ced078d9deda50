/*
 * Frees Fresco's in-memory image caches when the registry calls clear; the disk cache is left as
 * it is.
 */
package app.fresco;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import app.memorycache.MemoryCacheRegistry.MemoryCacheClearer;

public class FrescoMemoryCacheClearer implements MemoryCacheClearer{
    @Override
    public void clear() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
    }
}
