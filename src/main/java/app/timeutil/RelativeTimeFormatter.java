/*
 * Turns a past timestamp in milliseconds into a short relative label by age band, using string
 * resources from the app context, and falls back to a month-day or full date. isThisYear decides
 * between those two fallbacks by comparing calendar years.
 */
package app.timeutil;

import com.wantalk.dralatec.R;

import android.content.Context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.date.DateHelper;
import appcontext.AppContextHolder;

public class RelativeTimeFormatter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static String formatRelativeTime(long time) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeJ(65536, null, time);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        long timedelta = System.currentTimeMillis() - time;
        // Clamping stops future timestamps from giving a negative age; such times land in the
        // under-a-minute band.
        timedelta = Math.max(timedelta, 0);
        Date date = new Date(time);
        Context context = AppContextHolder.getAppContext();

        // The order of the tests matters. 45 minutes ago gives 2,700,000 ms, which is under
        // 3,600,000, so the minute string gets 2,700,000 / 60,000 = 45. 90 minutes ago, if still
        // today, gives the hour string with 5,400,000 / 3,600,000 = 1, by integer division; if
        // that crossed midnight, the yesterday label wins instead. The day bands apply only to
        // times that are neither today nor yesterday: 1 needs under 48 hours and
        // DateHelper.isWithinDays, 2 covers 48 to 72 hours, and 3 covers 72 to 96 hours. Anything
        // older is shown as a date.
        if (timedelta < 1 * 60 * 1000)
            return context.getString(R.string.time_before_minute);
        else if (timedelta < 60 * 60 * 1000)
            return String.format(context.getString(R.string.c_time_minute_ago), timedelta /
                    (60 * 1000));
        else if (DateHelper.isToday(date))
            return String.format(context.getString(R.string.c_time_hour_ago), timedelta / (60 * 60
                    * 1000));
        else if (DateHelper.isYesterday(date))
            return context.getString(R.string.c_time_yesterday);
        else if (timedelta < 2 * 24 * 60 * 60 * 1000 && DateHelper.isWithinDays(time, 2))
            return String.format(context.getString(R.string.c_time_day_ago), 1);
        else if (timedelta >= 2 * 24 * 60 * 60 * 1000 && timedelta < 3 * 24 * 60 * 60 * 1000)
            return String.format(context.getString(R.string.c_time_day_ago), 2);
        else if (timedelta >= 3 * 24 * 60 * 60 * 1000 && timedelta < 4 * 24 * 60 * 60 * 1000)
            return String.format(context.getString(R.string.c_time_day_ago), 3);
        else if (isThisYear(date))
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        else
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static boolean isThisYear(Date date) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, date);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (date == null)
            return false;
        // Both calendars use the default time zone, so the year is compared as the device sees it;
        // a null date was already answered with false.
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }
}
