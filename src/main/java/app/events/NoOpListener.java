/*
 * Implements every Listener callback with an empty body, so any event sent to it is dropped with
 * no effect.
 */
package app.events;

import javax.annotation.Nullable;

@Deprecated
public class NoOpListener implements Listener {
  /**
   * One shared instance is enough because the class holds no state, and callers can pass it
   * wherever a Listener is required.
   */
  public static final Listener instance = new NoOpListener();

  @Override
  public void onStarted(
          String controllerId, Object callerContext, @Nullable PipeViewInfo pipeviewInfo) {}

  @Override
  public void onRequested(String controllerId, PipeViewInfo pipeviewInfo) {}

  @Override
  public void onCanceled(String controllerId) {}

  @Override
  public void onError(String controllerId, Throwable throwable, PipeViewInfo pipeviewInfo) {}

  @Override
  public void onFinished(String controllerId, @Nullable Object imageInfo, PipeViewInfo pipeviewInfo) {}

  @Override
  public void onIntermediateImageSet(String controllerId, @Nullable Object imageInfo) {}
}
