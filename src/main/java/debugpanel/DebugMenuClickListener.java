/*
 * Click listener that passes its activity, its Lazy and the clicked View to
 * WHDebugActivity.Companion.onLogoutClick; both fields are fixed when the listener is built.
 */
package debugpanel;

import android.view.View;

import com.baidu.newapp.debug.WHDebugActivity;

import kotlin.Lazy;

public final class DebugMenuClickListener implements View.OnClickListener {
   public final WHDebugActivity activity;
   public final Lazy lazyProvider;

   public DebugMenuClickListener(WHDebugActivity activity, Lazy lazyProvider) {
      this.activity = activity;
      this.lazyProvider = lazyProvider;
   }

   @Override
   public final void onClick(View view) {
      WHDebugActivity.Companion.onLogoutClick(this.activity, this.lazyProvider, view);
   }
}
