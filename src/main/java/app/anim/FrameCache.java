package app.anim;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import javax.annotation.Nullable;

/** Cache for the frames of an animation. */
public interface FrameCache {

  /**
   * Stores a frame; the cache layer value records which fallback step in AnimatedDrawable produced
   * it.
   */
  void putFrame(
      int frameNumber, CloseableReference<Bitmap> bitmapReference, int animationDrawableCacheLayer);

  void putPreviewFrame(
      int frameNumber, CloseableReference<Bitmap> bitmapReference, int animationDrawableCacheLayer);

  @Nullable
  CloseableReference<Bitmap> getFrame(int frameNumber);

  /** Clears all the cached render state. */
  void clear();

  /**
   * Returns the frame scaled to the given size, or null when none is available.
   */
  @Nullable
  CloseableReference<Bitmap> getScaledFrame(int frameNumber, int scaledWidth, int scaledHeight);

  /** Returns whether the cache currently contains this frame. */
  boolean containsFrame(int frameNumber);

  /**
   * Returns a frame near frameNumber, or null.
   */
  @Nullable
  CloseableReference<Bitmap> getNearestFrame(int frameNumber);
}
