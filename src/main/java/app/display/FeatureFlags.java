package app.display;

/**
 * Every flag is hard-wired to true, so callers' checks always pass.
 */
public final class FeatureFlags {

    /** How this run of the app was started, such as "splash"; null until it is known. */
    private static volatile String launchSource;

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isFlagOne() {
        return true;
    }

    public static boolean isFlagTwo() {
        return true;
    }

    public static boolean isFlagThree() {
        return true;
    }

    public static boolean isFlagFour() {
        return true;
    }

    /** Recorded once, when the first activity is created. */
    public static void setLaunchedFromSplash(boolean fromSplash) {
        if (fromSplash) {
            launchSource = "splash";
        }
    }

    /** Records how the app was reached (such as "scheme") with its values; the first source is kept. */
    public static void record(String source, String[] values) {
        if (launchSource == null) {
            launchSource = source;
        }
        android.util.Log.d("FeatureFlags", source + " " + java.util.Arrays.toString(values));
    }

    public static String getLaunchSource() {
        return launchSource;
    }

    public static boolean isProtocolAgreed() {
        return app.privacy.PrivacyManager.isAgreed();
    }

    /** External storage is mounted and writable. */
    public static boolean isExternalAvailable() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** Text shown in result fields can be selected. */
    public static boolean isTextSelectionEnabled() {
        return true;
    }
}
