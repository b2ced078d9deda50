/*
 * Copies the stored first-cold-start flag into a static field, then clears it, so only the first
 * call after clearing sees true.
 */
package app.prefs;

public final class ColdStartManager {
    
    public ColdStartManager() {}
    
    public static final ColdStartManager INSTANCE = new ColdStartManager();
    
    public static boolean firstColdStart = true;
    
    public void initColdStart() {
        firstColdStart = SharedPrefs.isFirstColdStart();
        SharedPrefs.clearFirstColdStart();
    }
   
}
