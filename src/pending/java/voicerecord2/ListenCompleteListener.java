/*
 * Playback completion handler that does no UI work itself; it wraps itself in a ListenCompleteTask
 * and passes it to the presenter's postToMain.
 */
package voicerecord2;

import android.media.MediaPlayer;

public class ListenCompleteListener implements MediaPlayer.OnCompletionListener {
  public RecordPresenterImpl presenter;

  public ListenCompleteListener(RecordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    presenter.postToMain(new ListenCompleteTask(this));
  }
}
