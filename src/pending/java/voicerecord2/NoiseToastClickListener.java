/*
 * Toast tap handler that cancels the noise check: it sets the shared clicked flag, disposes the
 * detector if there is one, and dismisses the noise dialog.
 */
package voicerecord2;

import android.view.View;

import app.link.bridge.LoggerLocator;

public class NoiseToastClickListener implements View.OnClickListener {
  public RecordPresenterImpl presenter;
  public boolean[] clicked;

  public NoiseToastClickListener(RecordPresenterImpl presenter, boolean[] clicked) {
    this.presenter = presenter;
    this.clicked = clicked;
  }

  @Override
  public void onClick(View v) {
    LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl checkNoise toast onClick: ");
    // Setting the flag makes a later NoiseTimeoutTask skip its own dispose.
    clicked[0] = true;
    if (presenter.noiseDetector != null) {
      presenter.noiseDetector.dispose();
    }
    presenter.view.dismissNoiseDialog();
  }
}
