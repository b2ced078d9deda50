/*
 * Draws numbered animation frames onto a canvas by trying four sources in turn until one gives a
 * valid bitmap: the frame cache, a scaled cached frame filled by the renderer, a fresh bitmap from
 * the image source filled by the renderer, and the nearest cached frame. The renderer's size and
 * the bounds together fix the working width and height that later draws read, so updateDimensions
 * runs whenever bounds change. Paint settings and bounds are shared by every draw, and each
 * successful draw below the last layer is handed back to the cache as a preview.
 */
package app.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imageutils.BitmapUtil;

import javax.annotation.Nullable;

import backend.AnimationBackend;
import backend.ConfigHolder;
import backend.SizeProvider;

import logging.Logger;

import monitor.AnimationListener;
import monitor.DebugInfo;

import bitmaps.ImageSource;

public class AnimatedDrawable implements AnimationBackend, ConfigHolder {
    public static Class<?> TAG = AnimatedDrawable.class;
    /**
     * Working frame size set by updateDimensions: the renderer's size, else the bounds' size when
     * the renderer reports -1, else -1 when there are no bounds.
     */
    public int width;
    public int height;
    public Paint paint;

    public FrameCache cache;
    public FrameRenderer renderer;
    public SizeProvider sizeProvider;
    /**
     * Set to ARGB_8888 in the constructor and used both to create layer-2 bitmaps and for the
     * layer-2 size check.
     */
    public Bitmap.Config config;
    public @Nullable
    AnimationListener callback;
    public @Nullable
    DebugInfo callbackTarget;

    public ImageSource source;
    public @Nullable
    Rect bounds;
    public @Nullable
    FrameListener listener;

    public AnimatedDrawable(
            ImageSource imageSource,
            FrameCache cache,
            SizeProvider sizeProvider,
            FrameRenderer renderer,
            @Nullable AnimationListener callback,
            @Nullable DebugInfo callbackTarget) {
        config = Bitmap.Config.ARGB_8888;
        this.source = imageSource;
        this.cache = cache;
        this.sizeProvider = sizeProvider;
        this.renderer = renderer;
        this.callback = callback;
        this.callbackTarget = callbackTarget;
        // Filtering smooths the bitmap when drawFrame stretches it into the bounds.
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // Bounds are still null here, so the size comes from the renderer alone or stays -1.
        updateDimensions();
    }

    /**
     * Bytes for an uncompressed bitmap; with ARGB_8888 each pixel takes 4 bytes, so 1000 by 500
     * gives 2,000,000.
     */
    public static int getFrameSizeInBytes(int width, int height, Bitmap.Config config) {
        return width * height * BitmapUtil.getPixelSizeForBitmapConfig(config);
    }

    // Implementation of methods from AnimationBackend.
    @Override
    public int getWidth() {
        return sizeProvider.getWidth();
    }

    @Override
    public int getHeight() {
        return sizeProvider.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setBounds(@Nullable Rect bounds) {
        this.bounds = bounds;
        renderer.setBounds(this.bounds);
        // Recomputed after the renderer has the new bounds, so a -1 renderer size now falls back
        // to them; bounds of 200 by 100 give width 200 and height 100.
        updateDimensions();
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public int getFrameDurationMs(int frameNumber) {
        return sizeProvider.getFrameDurationMs(frameNumber);
    }

    /**
     * Renders the desired frame into the provided canvas, falling back to other sources of the
     * frame when drawing fails.
     *
     * @param drawable the drawable being rendered
     * @param canvas the canvas to render into
     * @param frameNumber the desired frame number to render
     * @return true if successful, false if failed.
     */
    @Override
    public boolean renderFrame(Drawable drawable, Canvas canvas, int frameNumber) {
        if (listener != null) {
            listener.onFrameStarted(this, frameNumber);
        }
        // Starting at layer 0 tries the plain cached frame before any rendering work.
        boolean success = drawFrameWithFallback(canvas, frameNumber, 0);
        if (!success && listener != null) {
            listener.onFrameFailed(this, frameNumber);
        }

        // Runs whether or not the draw succeeded, and only when both the callback and its target
        // are set.
        if (callback != null && callbackTarget != null) {
            callback.onFrameRendered(callbackTarget, cache, this, frameNumber);
        }
        return success;
    }

    @Override
    public void reset() {
        clear();
    }


    public final boolean drawFrame(
            int frameNumber,
            @Nullable CloseableReference<Bitmap> bitmap,
            Canvas canvas,
            int animationDrawableCacheLayer) {
        // A null or closed reference counts as a failed draw, so no preview is stored and the
        // listener is not told.
        if (!CloseableReference.isValid(bitmap)) {
            return false;
        }
        // Without bounds the bitmap is drawn unscaled at the origin; with bounds the whole bitmap
        // is stretched to fill them.
        if (bounds == null) {
            canvas.drawBitmap(bitmap.get(), 0, 0, paint);
        } else {
            canvas.drawBitmap(bitmap.get(), null, bounds, paint);
        }

        // Layer 3 frames belong to a neighbouring frame, so they are not stored as this frame's
        // preview.
        if (animationDrawableCacheLayer != 3) {
            cache.putPreviewFrame(frameNumber, bitmap, animationDrawableCacheLayer);
        }
        if (listener != null) {
            listener.onFrameDrawn(this, frameNumber, animationDrawableCacheLayer);
        }
        return true;
    }

    /**
     * This tries to draw a frame and upon failure tries the next cache layer. This is a
     * recursive function. The layers are:
     * <ul>
     * <li>0: the cached frame.
     * <li>1: a scaled frame from the cache, rendered anew.
     * <li>2: a newly created bitmap, rendered anew.
     * <li>3: the nearest cached frame.
     * </ul>
     */
    public final boolean drawFrameWithFallback(
            Canvas canvas, int frameNumber, int animationDrawableCacheLayer) {
        // Each case records the next layer before its finally block closes the reference it
        // obtained, and a failed draw then recurses with that layer; a total miss goes 0, 1, 2, 3
        // and stops at -1, so calls nest at most four deep.
        boolean drawn = false;
        CloseableReference<Bitmap> bitmap = null;
        switch (animationDrawableCacheLayer) {
            case 0:
                try {
                    bitmap = cache.getFrame(frameNumber);
                    drawn = drawFrame(frameNumber, bitmap, canvas, animationDrawableCacheLayer);
                    animationDrawableCacheLayer = 1;
                } finally {
                    CloseableReference.closeSafely(bitmap);
                }
                break;
            case 1:
                try {
                    bitmap = cache.getScaledFrame(frameNumber, width, height);
                    // The && means the scaled bitmap is drawn only after the renderer has stored
                    // this frame into it.
                    drawn = cacheFrame(frameNumber, bitmap)
                            && drawFrame(frameNumber, bitmap, canvas, animationDrawableCacheLayer);
                    animationDrawableCacheLayer = 2;
                } finally {
                    CloseableReference.closeSafely(bitmap);
                }
                break;
            case 2:
                try {
                    // Frames whose bitmap would exceed 100 MB are not drawn.
                    if (getFrameSizeInBytes(getIntrinsicWidth(), getIntrinsicHeight(), config)
                            > 104857600) {
                        // At 4 bytes per pixel the limit allows 26,214,400 pixels: 5120 by 5120
                        // passes exactly, while 5121 by 5120 is refused.
                        Logger.warn(TAG, "bitmap size exceed the limit");
                        // Returning here, as on a creation failure below, ends the chain without
                        // trying layer 3.
                        return false;
                    }
                    // Bitmap creation may throw a RuntimeException.
                    bitmap = source.createBitmap(width, height, config);
                } catch (RuntimeException e) {
                    Logger.error(TAG, "Failed to create frame bitmap", e);
                    return false;
                }
                try {
                    drawn = cacheFrame(frameNumber, bitmap)
                            && drawFrame(frameNumber, bitmap, canvas, 2);
                    animationDrawableCacheLayer = 3;
                } finally {
                    CloseableReference.closeSafely(bitmap);
                }

                break;
            case 3:
                try {
                    bitmap = cache.getNearestFrame(frameNumber);
                    drawn = drawFrame(frameNumber, bitmap, canvas, 3);
                    // -1 marks that no layer remains after the nearest frame.
                    animationDrawableCacheLayer = -1;
                } finally {
                    CloseableReference.closeSafely(bitmap);
                }
                break;
            // A layer outside 0 to 3 fails at once without drawing.
            default:
                CloseableReference.closeSafely((CloseableReference<Bitmap>) null);
                return false;
        }

        // -1 means there is no further layer to fall back to.
        if (!drawn && animationDrawableCacheLayer != -1) {
            return drawFrameWithFallback(canvas, frameNumber, animationDrawableCacheLayer);
        }
        return drawn;
    }

    public final boolean cacheFrame(
            int frameNumber, @Nullable CloseableReference<Bitmap> bitmapReference) {
        if (!CloseableReference.isValid(bitmapReference)) {
            return false;
        }
        // The renderer is asked to put frame frameNumber into this bitmap; when it reports failure
        // the reference is closed and false is returned.
        boolean cached = renderer.storeFrame(frameNumber, bitmapReference.get());
        if (!cached) {
            CloseableReference.closeSafely(bitmapReference);
        }
        return cached;
    }

    /**
     * Must run after the bounds or the renderer's size change, since layers 1 and 2 read width and
     * height for scaling and bitmap creation.
     */
    public final void updateDimensions() {
        width = renderer.getWidth();
        if (width == -1) {
            width = (bounds == null) ? -1 : bounds.width();
        }
        height = renderer.getHeight();
        if (height == -1) {
            height = (bounds == null) ? -1 : bounds.height();
        }
    }
}
