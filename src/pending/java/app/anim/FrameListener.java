package app.anim;

/** Listens to frame rendering events. */
public interface FrameListener {

  /**
   * Invoked before an attempt is made to render the specified frame.
   *
   * @param drawable The drawable object
   * @param frameNumber frame number to be rendered
   */
  void onFrameStarted(AnimatedDrawable drawable, int frameNumber);

  /**
   * Invoked if rendering was successful.
   *
   * @param drawable The drawable object
   * @param frameNumber frame number that was rendered
   * @param cacheLayer The cache layer the drawn frame came from
   */
  void onFrameDrawn(AnimatedDrawable drawable, int frameNumber, int cacheLayer);

  /**
   * Invoked if rendering of the specified frame failed.
   *
   * @param drawable The drawable object
   * @param frameNumber frame number that failed to render
   */
  void onFrameFailed(AnimatedDrawable drawable, int frameNumber);
}
