/*
 * Marks one session item as not ready, dismisses the noise dialog, redraws the session, then
 * passes the view a count of items whose index is 0.
 */
package voicerecord2;

import app.gallery.UploadState;

import java.util.ArrayList;

public class RefreshItemTask implements Runnable {
  public RecordPresenterImpl presenter;

  public int position;

  public RefreshItemTask(RecordPresenterImpl presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  @Override
  public void run() {
    // Any exception, such as an out-of-range position, is caught and dropped, so the refresh does
    // nothing.
    try {
      UploadState state = presenter.session.items.get(position);
      state.ready = false;
      presenter.view.dismissNoiseDialog();
      presenter.view.showSession(presenter.session);

      // For example, items with indexes 0, 2, 0 give a count of 2.
      int count = 0;
      for (UploadState upload : (ArrayList<UploadState>) presenter.session.items) {
        if (upload.index == 0) {
          count++;
        }
      }
      presenter.view.updateCount(position, count);
    } catch (Exception e) {
    }
  }
}
