package portrait;

/** Where the account's latest profile change was made: its source and page. */
public final class PortraitInfo {
    public static String source;
    public static String page;

    private PortraitInfo() {
    }
}
