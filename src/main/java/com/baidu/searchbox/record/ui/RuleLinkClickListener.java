/*
 * Handles the rule text view wired in setupCheckState, and opens the same rules page as the
 * title-bar button.
 */
package com.baidu.searchbox.record.ui;

import android.view.View;

public class RuleLinkClickListener implements  View.OnClickListener {
  private ConfirmFragment fragment;

  public RuleLinkClickListener(ConfirmFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.openRulePage();
  }
}
