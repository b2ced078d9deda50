/*
 * Playback error handler that forwards the what and extra codes to a ListenErrorTask through the
 * presenter's postToMain.
 */
package voicerecord2;

import android.media.MediaPlayer;

public class ListenErrorListener implements MediaPlayer.OnErrorListener {
  public RecordPresenterImpl presenter;

  public ListenErrorListener(RecordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    presenter.postToMain(new ListenErrorTask(this, what, extra));
    // Returning false marks the error as unhandled, so MediaPlayer then also calls its completion
    // listener if one is set.
    return false;
  }
}
