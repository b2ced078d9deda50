package container;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A view that follows the app's font size setting: told when it changes, and told whether to
 * follow it at all. The static part keeps the setting (a level saved in the app's preferences).
 */
public interface ContainerClickListener {
    String PREFS = "font_size";
    String KEY_LEVEL = "level";
    int DEFAULT_LEVEL = 1;

    void onFontSizeChanged();

    void setIsResponseFontSize(boolean respond);

    /** Called while the application attaches. */
    static void init(Context context, boolean debug, boolean respondByDefault) {
        Setting.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Setting.debug = debug;
        Setting.respondByDefault = respondByDefault;
    }

    /** Called once the app's services start: reads the saved level. */
    static void init() {
        Context context = Setting.context;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            Setting.level = prefs.getInt(KEY_LEVEL, DEFAULT_LEVEL);
        }
    }

    static int getFontSizeLevel() {
        return Setting.level;
    }

    static boolean isRespondByDefault() {
        return Setting.respondByDefault;
    }

    final class Setting {
        static volatile Context context;
        static volatile boolean debug;
        static volatile boolean respondByDefault;
        static volatile int level = DEFAULT_LEVEL;

        private Setting() {
        }
    }
}
