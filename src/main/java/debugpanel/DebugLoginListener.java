/*
 * Login result callback that passes its activity, its Lazy and the result code to
 * WHDebugActivity.Companion.onLoginStateChanged, keeping no state beyond the two fields fixed at
 * construction.
 */
package debugpanel;

import com.baidu.newapp.debug.WHDebugActivity;
import com.baidu.searchbox.account.ILoginResultListener;

import kotlin.Lazy;

public final class DebugLoginListener implements ILoginResultListener {
   public final WHDebugActivity activity;
   public final Lazy lazyProvider;

   public DebugLoginListener(WHDebugActivity activity, Lazy lazyProvider) {
      this.activity = activity;
      this.lazyProvider = lazyProvider;
   }

   @Override
   public final void onResult(int resultCode) {
      WHDebugActivity.Companion.onLoginStateChanged(this.activity, this.lazyProvider, resultCode);
   }
}
