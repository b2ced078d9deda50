/*
 * Runs the UI side of a playback error: it logs both MediaPlayer codes, then resets the view.
 */
package voicerecord2;

import app.util.DebugLog;

import app.link.bridge.LoggerLocator;

public class ListenErrorTask implements Runnable {
  public ListenErrorListener listener;
  public int errorCode;
  public int extra;

  public ListenErrorTask(ListenErrorListener listener, int errorCode, int extra) {
    this.listener = listener;
    this.errorCode = errorCode;
    this.extra = extra;
  }

  @Override
  public void run() {
    LoggerLocator.getLogger()
        .d("voice_record", "RecordPresenterImpl startListen onError: " + errorCode + ", "
            + extra);
    if (DebugLog.enabled) {
      DebugLog.logInfo("dalrelia", "listen onError");
    }
    // Clearing both recording and playing returns the view to idle after a failed playback.
    listener.presenter.view.setRecording(false);
    listener.presenter.view.setPlaying(false);
  }
}
