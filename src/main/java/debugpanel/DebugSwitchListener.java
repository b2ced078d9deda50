/*
 * Checked-change listener, holding only the activity, that forwards the activity, the toggled
 * button and its new checked state to WHDebugActivity.Companion.onWebKitSwitchChanged.
 */
package debugpanel;

import android.widget.CompoundButton;

import com.baidu.newapp.debug.WHDebugActivity;

public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final WHDebugActivity activity;

   public DebugSwitchListener(WHDebugActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      WHDebugActivity.Companion.onWebKitSwitchChanged(this.activity, button, isChecked);
   }
}
