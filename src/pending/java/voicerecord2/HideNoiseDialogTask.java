/*
 * Runnable that dismisses the noise dialog on the presenter's view; NoiseCheckCallback posts it on
 * check errors.
 */
package voicerecord2;

public class HideNoiseDialogTask implements Runnable {
  public NoiseCheckCallback callback;

  public HideNoiseDialogTask(NoiseCheckCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.presenter.view.dismissNoiseDialog();
  }
}
