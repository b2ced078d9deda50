package shotshare;

import stats.ScreenshotStats;

/** Counts the picture editor's choices: each paint choice (4: undo), and each tab the first time it is picked. */
public final class MenuDialogAdapter {
    private MenuDialogAdapter() {
    }

    public static void recordPaintSelect(int index, String source) {
        ScreenshotStats.onEvent(source, "paint_clk", String.valueOf(index));
    }

    /** shown holds a bit per tab already counted; the returned value adds this tab's. */
    public static int recordTabSelect(int index, int shown, String source) {
        int bit = 1 << index;
        if ((shown & bit) == 0) {
            ScreenshotStats.onEvent(source, "tab_clk", String.valueOf(index));
        }
        return shown | bit;
    }
}
