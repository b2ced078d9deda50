/*
 * Turns a timestamp into a localized relative label for minutes, hours today, yesterday or up to
 * three days back, then falls back to a month-day or full date, with isSameYear choosing between
 * those two patterns.
 */
package app.time

import com.wantalk.dralatec.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.date.DateHelper
import appcontext.AppContextHolder

fun formatTimeAgo(time: Long): String {
       var timestamp = time
       // 10 位时间戳按秒处理，转换为毫秒
       if (timestamp.toString().length == 10) timestamp *= 1000

       val now = System.currentTimeMillis()
       // A timestamp in the future gives a zero difference and so reads as a moment ago.
       val diffMillis = (now - timestamp).coerceAtLeast(0L)
       val targetDate = Date(timestamp)
       val appContext = AppContextHolder.getAppContext()

       return when {
              diffMillis < 60_000 -> appContext.getString(R.string.notify_moment_ago)

              // Whole minutes come from integer division, so 150,000 ms gives 2.
              diffMillis < 60 * 60_000 ->
                     appContext.getString(R.string.time_min_before).format(diffMillis / 60_000)

              // Past the first hour, whole hours are shown only while the time is still today, so
              // 5,400,000 ms gives 1.
              DateHelper.isToday(targetDate) ->
                     appContext.getString(R.string.time_hour_before).format(diffMillis / (60 * 60_000))

              DateHelper.isYesterday(targetDate)->
                     appContext.getString(R.string.notify_yesterday)

              diffMillis < 2 * 24 * 60 * 60_000 && DateHelper.isWithinDays(timestamp, 2)
              -> appContext.getString(R.string.time_day_before).format(1)

              diffMillis in 2 * 24 * 60 * 60_000..<3 * 24 * 60 * 60_000 ->
                     appContext.getString(R.string.time_day_before).format(2)

              diffMillis in 3 * 24 * 60 * 60_000..<4 * 24 * 60 * 60_000 ->
                     appContext.getString(R.string.time_day_before).format(3)

              // Anything that matches none of the cases above shows a date, without the year when
              // it falls in the current year.
              isSameYear(targetDate) ->
                     SimpleDateFormat("MM-dd", Locale.getDefault()).format(targetDate)

              else ->
                     SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(targetDate)
       }
}

fun isSameYear(targetDate: Date?): Boolean {
       // A null date never counts as the same year; otherwise only the calendar years are
       // compared.
       if (targetDate == null) return false
       val now = Calendar.getInstance()
       val target = Calendar.getInstance().apply { time = targetDate }
       return now.get(Calendar.YEAR) == target.get(Calendar.YEAR)
}
