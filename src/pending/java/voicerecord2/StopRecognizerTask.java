/*
 * Runnable that calls finish() on the presenter's recorder if one is set.
 */
package voicerecord2;

public class StopRecognizerTask implements Runnable {
  public RecordPresenterImpl presenter;

  public StopRecognizerTask(RecordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    if (presenter.recorder != null) {
      presenter.recorder.finish();
    }
  }
}
