/*
 * Lazily creates one DebugLauncher; the null check and creation run under the class lock, so
 * racing first calls share one instance.
 */
package debugpanel;

public class DebugLauncherHolder {
   public static volatile DebugLauncher instance;

   public static DebugLauncher getInstance() {
      DebugLauncher launcher;
      synchronized(DebugLauncherHolder.class) {
         if(instance == null) {
            instance = new DebugLauncher();
         }
         launcher = instance;
      }
      return launcher;
   }
}
