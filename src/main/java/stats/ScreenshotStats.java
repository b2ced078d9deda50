package stats;

import statistics.StatisticsUtils;

/** Events of the screenshot popup and its picture editor, sent through the UBC stats service. */
public final class ScreenshotStats {
    private ScreenshotStats() {
    }

    public static void onEvent(String page, String type) {
        onEvent(page, type, "");
    }

    public static void onEvent(String page, String type, String value) {
        StatisticsUtils.INSTANCE.report("screenshot", null, page, value, null, type, null);
    }

    public static void onFeedbackClick() {
        onEvent("swan", "feedback_clk");
    }
}
