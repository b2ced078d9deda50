package app.dralatec;

import android.util.Log;

import app.link.bridge.ActionLogger;

/**
 * Supplies the app's action logger: messages go to the system log.
 */
public final class LoggerFactory {
    private static final ActionLogger INSTANCE = new ActionLogger() {
        @Override
        public void logEvent(String pv, String tag, String type, String paramString) {
            Log.i(tag, pv + " " + type + " " + paramString);
        }

        @Override
        public void d(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void e(String tag, String message) {
            Log.e(tag, message);
        }
    };

    private LoggerFactory() {
    }

    public static ActionLogger getInstance() {
        return INSTANCE;
    }
}
