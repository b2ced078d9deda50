package app.context;

import android.os.Handler;
import android.os.Looper;

/**
 * A single-method callback. invoke takes no arguments and returns nothing.
 */
public interface Task {
   void invoke();

   /** Runs the runnable on the main thread after delayMillis. */
   static void postDelayed(Runnable runnable, long delayMillis) {
      new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
   }
}
