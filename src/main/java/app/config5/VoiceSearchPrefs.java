/*
 * Lazily opens one private SharedPreferences file, caches it in the static prefs field, and wraps
 * typed reads and writes around it. Each getter first fills the cache through getPrefs and falls
 * back to the caller's default when no context is available or the stored value has another type.
 * putValue writes String, Integer, Boolean, Float or Long values asynchronously and ignores values
 * of other types.
 */
package app.config5;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the voice search SDK shared preferences.
 */
public class VoiceSearchPrefs {

    /** Voice Search Sdk Sharedpreference */
    public static SharedPreferences prefs;

    /** Get int value. */
    public static int getInt(Context context, String key, int defaultValue) {
        // The null check outside the lock is only a fast path; getPrefs repeats it under the class
        // lock before opening the file.
        if (prefs == null) {
            prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }
        }
        int ret = defaultValue;
        try {
            ret = prefs.getInt(key, defaultValue);
        } catch (ClassCastException e){
            e.printStackTrace();
        }
        return ret;
    }

    /** Get String value. */
    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }
        }
        String ret = defaultValue;
        try {
            ret = prefs.getString(key, defaultValue);
        } catch (ClassCastException e){
            e.printStackTrace();
        }
        return ret;
    }

    /** Get boolean value. */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (prefs == null) {
            prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }
        }
        boolean ret = defaultValue;
        try {
            ret = prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e){
            e.printStackTrace();
        }
        return ret;
    }

    public static SharedPreferences getPrefs(Context context) {
        synchronized (VoiceSearchPrefs.class) {
            if (prefs == null) {
                // A null context with no cached prefs yields null, which the getters turn into
                // their default and putValue into a skipped write.
                if (null == context) {
                    return null;
                }
                prefs = context.getSharedPreferences("voicesearch_sdk_sp_confs", Context.MODE_PRIVATE);
            }
            return prefs;
        }
    }

    /** Put specified value. */
    public static void putValue(Context context, String key, Object value) {
        synchronized (VoiceSearchPrefs.class) {
            if (prefs == null) {
                prefs = getPrefs(context);
                if (prefs == null) {
                    return;
                }
            }
            SharedPreferences.Editor editor = prefs.edit();
            if (editor == null) {
                return;
            }
            // A value of any other type, or null, matches no branch, so apply commits an edit with
            // no changes.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
            // apply queues the write to disk and returns without waiting for it.
            editor.apply();
        }
    }
}
