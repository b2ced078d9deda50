/*
 * Handles the title bar's left button by asking the fragment to exit the page, passing null to
 * exitPage.
 */
package com.baidu.searchbox.record.ui;

import android.view.View;

public class TitleLeftClickListener implements View.OnClickListener {
  private ConfirmFragment fragment;

  public TitleLeftClickListener(ConfirmFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.exitPage(null);
  }
}
