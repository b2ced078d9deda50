package simbind;

import com.baidu.webkit.sdk.WebKitFactory;

/**
 * The SIM-card bind page's state while it is open: which banner it shows, the one made for the
 * web kernel or the plain one. The page reads it as it opens and releases it as it closes.
 */
public class SimcardManager {
    private static SimcardManager instance;

    /** True when the web kernel engine runs, not the system WebView. */
    public final boolean kernelImageEnabled = WebKitFactory.getCurEngine() != WebKitFactory.ENGINE_SYSTEM;

    public static synchronized SimcardManager getInstance() {
        if (instance == null) {
            instance = new SimcardManager();
        }
        return instance;
    }

    /** The page has closed: the next one reads the engine afresh. */
    public void release() {
        synchronized (SimcardManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
