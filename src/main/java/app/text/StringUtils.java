package app.text;

/**
 * Null-safe string comparisons.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** False when either string is null. */
    public static boolean startsWith(String str, String prefix) {
        return str != null && prefix != null && str.startsWith(prefix);
    }

    /** Null sorts before any string; two nulls are equal. */
    public static int compareTo(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }
}
