/*
 * Performs one confirm load. It shows the loading dialog, parses an AlbumGroup from the fragment's
 * config, and passes the result, which may be null, to the task.
 */
package com.baidu.searchbox.record.ui;

import app.gallery.AlbumGroup;
import voicerecord.LabelInfoParser;

public class LoadRunnable implements Runnable {
  private ConfirmFragment fragment;
  private ConfirmTask task;

  public LoadRunnable(ConfirmFragment fragment, ConfirmTask task) {
    this.fragment = fragment;
    this.task = task;
  }

  @Override public void run() {
    // With a null task, the config is still parsed but nothing is shown or delivered.
    if (task != null) {
      task.showLoadingSafely();
    }

    AlbumGroup labelInfo = LabelInfoParser.parseLabelInfo(fragment.config);

    if (task != null) {
      task.deliverResult(labelInfo);
    }
  }
}
