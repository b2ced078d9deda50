/*
 * Turns a past timestamp in milliseconds into a relative time string, built from string resources
 * looked up by name through ResourceIds.
 */
package app.display;

import android.content.Context;

/**
 * 根据传入的时间毫秒数，返回一个格式化的字符串时间，比如，刚刚，*分钟以前等。
 */
public final class RefreshTimeFormatter {

    public static String getRelativeTimeString(Context context, long historyTime) {
        final long MINUTE_MILLIS = 60 * 1000;
        final int MAX_GAP_RECENTLY = 10;
        long gap;
        long current_time_millis = System.currentTimeMillis();
        long quote_time_millis = historyTime;
        long time_span = current_time_millis - quote_time_millis;
        // The "recently" text is loaded first because both a future timestamp and a gap under ten
        // minutes return it.
        int strResId = ResourceIds.getStringId(context, "barcode_refresh_time_recently");
        String recentlyStr = context.getString(strResId);
        if (time_span < 0) {
            return recentlyStr;
        } else if (time_span < MAX_GAP_RECENTLY * MINUTE_MILLIS) {
            return recentlyStr;
        } else if (time_span < 60 * MINUTE_MILLIS) {
            gap = time_span / MINUTE_MILLIS;
            strResId = ResourceIds.getStringId(context, "barcode_refresh_min_ago");
        } else if (time_span < 24 * 60 * MINUTE_MILLIS) {
            gap = time_span / (60 * MINUTE_MILLIS);
            strResId = ResourceIds.getStringId(context, "barcode_refresh_hour_ago");
        } else if (time_span < 30 * 24 * 60 * MINUTE_MILLIS) {
            gap = time_span / (24 * 60 * MINUTE_MILLIS);
            strResId = ResourceIds.getStringId(context, "barcode_refresh_day_ago");
        } else {
            // Months count as 30 days, so 400 days gives gap 13 and the year text with no number,
            // while 360 days gives 12 and the month text.
            gap = time_span / (30 * 24 * 60 * MINUTE_MILLIS);
            if (gap > 12) {
                return context.getString(ResourceIds.getStringId(context, "barcode_refresh_year_ago"));
            }
            strResId = ResourceIds.getStringId(context, "barcode_refresh_month_ago");
        }

        // The truncated count is put before the unit text, so 119 minutes falls in the hour branch
        // and reads as 1 followed by the hour-ago string.
        return gap + context.getString(strResId);
    }
}
