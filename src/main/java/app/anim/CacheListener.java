package app.anim;

/** Listener for frame cache events. */
public interface CacheListener {

  /**
   * Invoked when a frame is cached.
   *
   * @param cache The frame cache.
   * @param frameNumber frame number that was cached
   */
  void onFrameCached(FrameCache cache, int frameNumber);

  /**
   * Invoked when a frame is evicted from the cache.
   *
   * @param cache The frame cache.
   * @param frameNumber frame number that was evicted
   */
  void onFrameEvicted(FrameCache cache, int frameNumber);
}
