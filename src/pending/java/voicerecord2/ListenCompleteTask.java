/*
 * Runs the UI side of playback completion: it logs the event, then clears the view's playing flag.
 */
package voicerecord2;

import app.util.DebugLog;

import app.link.bridge.LoggerLocator;

public class ListenCompleteTask implements Runnable {
  public ListenCompleteListener listener;

  public ListenCompleteTask(ListenCompleteListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    LoggerLocator.getLogger()
        .d("voice_record", "RecordPresenterImpl startListen onCompletion: ");
    if (DebugLog.enabled) {
      DebugLog.logInfo("dalrelia", "listen complete");
    }
    // Only the playing flag is reset here; the error path clears the recording flag as well.
    listener.presenter.view.setPlaying(false);
  }
}
