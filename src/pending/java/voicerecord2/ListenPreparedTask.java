/*
 * Runs the UI side of playback start: it checks the presenter's shared mediaPlayer and switches
 * the view to playing only if that player exists and is playing; otherwise it only logs.
 */
package voicerecord2;

import app.util.DebugLog;

import app.link.bridge.LoggerLocator;

public class ListenPreparedTask implements Runnable {
  public ListenPreparedListener listener;

  public ListenPreparedTask(ListenPreparedListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    LoggerLocator.getLogger()
        .d("voice_record", "RecordPresenterImpl startListen onPrepared: ");
    if (DebugLog.enabled) {
      DebugLog.logInfo("dalrelia", "listen ui prepared");
    }
    // The task runs later than onPrepared, so the player may have been released or stopped by
    // then; in that case the view is left unchanged.
    if (listener.presenter.mediaPlayer != null
        && listener.presenter.mediaPlayer.isPlaying()) {
      LoggerLocator.getLogger()
          .d("voice_record", "RecordPresenterImpl startListen playing: ");
      if (DebugLog.enabled) {
        DebugLog.logInfo("dalrelia", "listen playing");
      }
      // This task clears recording before setting playing, so it never leaves both flags on.
      listener.presenter.view.setRecording(false);
      listener.presenter.view.setPlaying(true);
    } else {
      LoggerLocator.getLogger()
          .d("voice_record", "RecordPresenterImpl startListen not playing: ");
      if (DebugLog.enabled) {
        DebugLog.logInfo("dalrelia", "listen not playing");
      }
    }
  }
}
