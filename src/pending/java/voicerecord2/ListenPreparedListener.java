/*
 * Prepared handler that starts playback at once, then posts a ListenPreparedTask to update the UI.
 */
package voicerecord2;

import android.media.MediaPlayer;

public class ListenPreparedListener implements MediaPlayer.OnPreparedListener {
  public RecordPresenterImpl presenter;

  public ListenPreparedListener(RecordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    // start() runs before the task is posted, so the task's isPlaying() check can see the started
    // player.
    mp.start();
    presenter.postToMain(new ListenPreparedTask(this));
  }
}
