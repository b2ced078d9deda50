/*
 * Reads and writes int values in the default SharedPreferences for the Context; reads fall back to
 * the given default, and writes use apply, so they save asynchronously and report no success.
 */
package permissionprefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferenceUtils2 {
   public static final int getInt(Context context, String key, int defaultValue) {
      return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
   }

   public static final void putInt(Context context, String key, int value) {
      PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
   }
}
