package app.share.report;

/** Shapes a share content's fields as the share server takes them. */
final class ShareContentUtils {
    private ShareContentUtils() {
    }

    /** The source without surrounding spaces; a missing one is sent empty. */
    static String formatSource(String source) {
        return source == null ? "" : source.trim();
    }
}
