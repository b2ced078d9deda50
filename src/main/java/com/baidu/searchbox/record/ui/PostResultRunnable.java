/*
 * Carries a load result onto the main thread, where calling deliverResult again takes its
 * main-thread branch.
 */
package com.baidu.searchbox.record.ui;

import app.gallery.AlbumGroup;

public class PostResultRunnable implements Runnable {
  private ConfirmTask task;
  private AlbumGroup result;

  public PostResultRunnable(ConfirmTask task, AlbumGroup result) {
    this.task = task;
    this.result = result;
  }

  @Override public void run() {
    task.deliverResult(result);
  }
}
