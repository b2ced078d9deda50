/*
 * Context initializer that opens the WHDebugActivity screen through
 * ActivityUtils.startActivitySafely with a new Intent; a null Context is ignored, so nothing
 * starts.
 */
package debugpanel;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.util.android.ActivityUtils;
import com.baidu.newapp.debug.WHDebugActivity;

import app.init4.ContextInitializer;

public final class DebugLauncher implements ContextInitializer {
   @Override
   public void initialize(Context context) {
      if(context != null) {
         ActivityUtils.startActivitySafely(context, new Intent(context, WHDebugActivity.class));
      }

   }
}
