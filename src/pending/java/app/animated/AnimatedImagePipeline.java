/*
 * Turns decoded animated images into drawables. createDrawable unwraps a CloseableAnimatedImage
 * and builds an animation backend: a frame source sized to the full image from the backend
 * provider, a frame cache chosen by the render-mode supplier, a renderer over both, and, when the
 * prefetch supplier gives a positive count, a preparer that renders frames ahead on the executor.
 * The result is wrapped by InactivityCheckBackend with the clock and scheduler. Both suppliers are
 * read on each build, so changed values apply to drawables created afterwards.
 */
package app.animated;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider;
import com.facebook.imagepipeline.animated.impl.AnimatedFrameCache;
import com.facebook.imagepipeline.image.CloseableImage;

import app.anim.AnimatedDrawable;
import app.anim.FrameCache;
import app.anim.FrameRenderer;
import app.animatedbase.AnimatedImage;
import app.animatedbase.AnimatedImageResult;
import app.animatedbase.FrameSource;
import app.backend.AnimationBackend;
import app.backend.InactivityCheckBackend;
import app.cache.FrameCacheKey;
import app.cache.LastFrameCache;
import app.cache.MemoryFrameCache;
import app.cache.NoOpFrameCache;
import app.drawable.AnimationBackendDrawable;
import app.factory.AnimatedDrawableFactory;
import app.image.CloseableAnimatedImage;
import app.memory.FeedHost;
import app.platform.AuthorInfo;
import app.prepare.DefaultFramePreparer;
import app.prepare.FixedFramePreparationStrategy;
import app.prepare.FramePreparer;
import app.render.FrameSourceInfo;
import app.render.FrameSourceRenderer;
import app.supplier.ValueSupplier;
import app.time.MonotonicClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class AnimatedImagePipeline implements AnimatedDrawableFactory {
    /**
     * Holds the backend provider that createFrameSource asks for each frame source.
     */
    public AnimatedDrawableBackendProvider frameCache;
    public ScheduledExecutorService scheduler;
    public ExecutorService executor;
    /**
     * Holds the clock passed to InactivityCheckBackend.
     */
    public MonotonicClock bitmapFactory;
    /**
     * Holds the AuthorInfo given to both the drawable and the frame preparer.
     */
    public AuthorInfo platformFactory;
    /**
     * Holds the FeedHost given to each shared frame cache.
     */
    public FeedHost countingStrategy;
    public ValueSupplier renderMode;
    public ValueSupplier prefetchCount;

    public AnimatedImagePipeline(AnimatedDrawableBackendProvider backendProvider, ScheduledExecutorService scheduledExecutorService, ExecutorService executorService, MonotonicClock clock, AuthorInfo authorInfo, FeedHost feedHost, ValueSupplier renderModeSupplier, ValueSupplier prefetchCountSupplier) {
        this.frameCache = backendProvider;
        this.scheduler = scheduledExecutorService;
        this.executor = executorService;
        this.bitmapFactory = clock;
        this.platformFactory = authorInfo;
        this.countingStrategy = feedHost;
        this.renderMode = renderModeSupplier;
        this.prefetchCount = prefetchCountSupplier;
    }

    @Override
    public boolean supportsImageType(CloseableImage closeableImage) {
        return closeableImage instanceof CloseableAnimatedImage;
    }

    @Override
    public AnimationBackendDrawable createDrawable(CloseableImage closeableImage) {
        // Callers must check supportsImageType first; any other image type fails this cast with
        // ClassCastException.
        return new AnimationBackendDrawable(createFrameRenderer(((CloseableAnimatedImage) closeableImage).getImageResult()));
    }

    public final FrameSource createFrameSource(AnimatedImageResult imageResult) {
        AnimatedImage delegate = imageResult.image;
        Rect rect = new Rect(0, 0, delegate.getWidth(), delegate.getHeight());
        return this.frameCache.get(imageResult, rect);
    }

    public final AnimatedFrameCache createFrameCache(AnimatedImageResult imageResult) {
        // The cache key comes from the result's hashCode, so results with equal hash codes map to
        // the same key.
        return new AnimatedFrameCache(new FrameCacheKey(imageResult.hashCode()), this.countingStrategy);
    }

    public final AnimationBackend createFrameRenderer(AnimatedImageResult imageResult) {
        FixedFramePreparationStrategy preparationStrategy;
        FramePreparer framePreparer;
        FrameSource createFrameSource = createFrameSource(imageResult);
        // Created once and shared by the renderer and the drawable so both use the same cache.
        FrameCache createFrameStrategy = createFrameStrategy(imageResult);
        FrameSourceRenderer frameRenderer = new FrameSourceRenderer(createFrameStrategy, createFrameSource);
        // The supplier must return an Integer; a null value would throw NullPointerException on
        // unboxing.
        int prefetchFrameCount = (Integer) this.prefetchCount.get();
        // Frames are only prepared ahead when a positive count is configured
        if (prefetchFrameCount > 0) {
            preparationStrategy = new FixedFramePreparationStrategy(prefetchFrameCount);
            framePreparer = createBitmapRenderer(frameRenderer);
        } else {
            // Both stay null together, so the drawable gets either both a strategy and a preparer
            // or neither.
            preparationStrategy = null;
            framePreparer = null;
        }
        return InactivityCheckBackend.createForBackend(new AnimatedDrawable(this.platformFactory, createFrameStrategy, new FrameSourceInfo(createFrameSource), frameRenderer, preparationStrategy, framePreparer), this.bitmapFactory, this.scheduler);
    }

    public final FrameCache createFrameStrategy(AnimatedImageResult imageResult) {
        // Read on each call, so it must also be a non-null Integer.
        int frameCacheType = (Integer) this.renderMode.get();
        // 1 and 2 use the shared frame cache (with and without the flag), 3 keeps the last frame, anything else caches nothing
        if (frameCacheType != 1) {
            if (frameCacheType != 2) {
                if (frameCacheType != 3) {
                    // For example a value of 0 or 4 falls through all three checks and caches
                    // nothing.
                    return new NoOpFrameCache();
                }
                return new LastFrameCache();
            }
            // A value of 2 reaches here and gets the shared cache with the flag set to false.
            return new MemoryFrameCache(createFrameCache(imageResult), false);
        }
        return new MemoryFrameCache(createFrameCache(imageResult), true);
    }

    public final FramePreparer createBitmapRenderer(FrameRenderer frameRenderer) {
        // Frames are prepared as ARGB_8888 bitmaps on the plain executor, not the scheduler.
        return new DefaultFramePreparer(this.platformFactory, frameRenderer, Bitmap.Config.ARGB_8888, this.executor);
    }
}
