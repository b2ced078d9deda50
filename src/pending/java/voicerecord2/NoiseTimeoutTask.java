/*
 * Timeout for the noise check: unless the user has tapped the toast, it disposes the presenter's
 * noise detector.
 */
package voicerecord2;

import app.link.bridge.LoggerLocator;

public class NoiseTimeoutTask implements Runnable {
  public RecordPresenterImpl presenter;
  /**
   * One-element array shared with NoiseToastClickListener, so a tap can set the flag this task
   * reads.
   */
  public boolean[] clicked;

  public NoiseTimeoutTask(RecordPresenterImpl presenter, boolean[] clicked) {
    this.presenter = presenter;
    this.clicked = clicked;
  }

  @Override
  public void run() {
    if (!clicked[0]) {
      LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl checkNoise 3s timeout: ");
      if (presenter.noiseDetector != null) {
        presenter.noiseDetector.dispose();
      }
    }
  }
}
