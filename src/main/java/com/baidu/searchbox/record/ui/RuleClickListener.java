/*
 * Handles the title bar's right button by opening the rules page, which does nothing when the
 * fragment has no listener.
 */
package com.baidu.searchbox.record.ui;

import android.view.View;

public class RuleClickListener implements View.OnClickListener {
  private ConfirmFragment fragment;

  public RuleClickListener(ConfirmFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.openRulePage();
  }
}
