/*
 * Moves a ConfirmFragment load's UI steps onto the main thread: each method checks the current
 * looper and, when off the main thread, reposts itself through rootView.
 */
package com.baidu.searchbox.record.ui;

import android.os.Looper;

import app.gallery.AlbumGroup;

public class ConfirmTask {

  private ConfirmFragment fragment;

  public ConfirmTask(ConfirmFragment fragment) {
    this.fragment = fragment;
  }

  public final boolean isOffMainThread() {
    // A thread with no looper gets null from myLooper, which also counts as off the main thread.
    return !Looper.getMainLooper().equals(Looper.myLooper());
  }

  public final void showLoadingSafely() {
    if (isOffMainThread()) {
      fragment.rootView.post(new ShowLoadingRunnable(this));
    } else {
      fragment.showLoading();
    }
  }

  public final void deliverResult(AlbumGroup result) {
    if (isOffMainThread()) {
      fragment.rootView.post(new PostResultRunnable(this, result));
    } else {
      fragment.dismissLoading();

      // When the result is null, model stays null, so the next confirm click retries the load.
      if (result == null) {
        fragment.showToast("跳转失败，请检查网络连接");
      } else {
        this.fragment.model = result;
        this.fragment.navigateToRecord();
      }
    }
  }
}
