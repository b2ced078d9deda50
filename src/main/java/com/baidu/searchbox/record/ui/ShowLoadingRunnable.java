package com.baidu.searchbox.record.ui;

public class ShowLoadingRunnable implements Runnable {
  private ConfirmTask task;

  public ShowLoadingRunnable(ConfirmTask task) {
    this.task = task;
  }

  /**
   * Re-enters showLoadingSafely from rootView.post, which runs on the main thread.
   */
  @Override public void run() {
    task.showLoadingSafely();
  }
}
