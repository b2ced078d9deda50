/*
 * Sets the retry count on the session item whose position parseIndex derives from the name, then
 * redraws the session.
 */
package voicerecord2;

public class SetItemNumberTask implements Runnable {
  public RecordPresenterImpl presenter;
  public String name;
  public int number;

  public SetItemNumberTask(RecordPresenterImpl presenter, String name, int number) {
    this.presenter = presenter;
    this.name = name;
    this.number = number;
  }

  @Override
  public void run() {
    // A failed parse or an out-of-range index throws, and the catch drops it, leaving the session
    // unchanged.
    try {
      int index = presenter.parseIndex(name);
      presenter.session.items.get(index).retryCount = number;
      presenter.view.showSession(presenter.session);
    } catch (Exception e) {
    }
  }
}
