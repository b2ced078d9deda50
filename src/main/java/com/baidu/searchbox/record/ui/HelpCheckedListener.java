/*
 * Handles rule checkbox changes: every toggle saves the read flag and enables the confirm button
 * only while the box is ticked.
 */
package com.baidu.searchbox.record.ui;

import android.widget.CompoundButton;

public class HelpCheckedListener implements CompoundButton.OnCheckedChangeListener{
  private ConfirmFragment fragment;

  public HelpCheckedListener(ConfirmFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    fragment.saveHelpRead(isChecked);
    fragment.confirmButton.setEnabled(isChecked);
  }
}
