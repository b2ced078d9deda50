/*
 * Decides whether the disk-cleaning notification should fire, given a notify level and the
 * previous and current disk levels. shouldNotify is the entry point: three notify levels always
 * pass, a rise in disk level value passes, and otherwise shouldCleanOfDiskLevel compares the time
 * since the last stored auto-clean stamp against a per-level period read from ClearCache config.
 * The state it keeps is that stamp in ClearCache storage, which shouldNotify rewrites whenever the
 * periodic check passes.
 */
package clearcache

import android.util.Log
import app.clearcache.ClearCache
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.download.center.clearcache.DiskManager.DiskLevel
import com.baidu.searchbox.download.center.clearcache.DiskManager.NotifyLevel
import java.text.SimpleDateFormat
import java.util.Date

object ClearCacheNotifyStrategy {

    private const val KEY_LAST_AUTO_CLEAN_STAMP: String = "last_auto_clean_stamp"
    /**
     * Milliseconds in one day, 86,400,000; the trailing L makes the final product a Long.
     */
    private const val oneDayInMillis: Long = 1 * 24 * 60 * 60 * 1000L

    /**
     * Formats an epoch-millisecond stamp for debug logs in the default locale and time zone; 0,
     * the value read when no stamp is stored, yields an empty string rather than a 1970 date.
     */
    fun formatTime(time: Long): String {
        if (time == 0L) {
            return ""
        }
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(Date(time))
    }

    /**
     * Returns the allowed gap in days for a disk level, matched by enum name: CRITICAL defaults to
     * 3, WARNING to 7 and every other level to 15, each overridable through its ClearCache key.
     */
    private fun getOutOfDays(diskLevel: DiskLevel): Int {
        return when (diskLevel.name) {
            DiskLevel.CRITICAL.name -> ClearCache.INSTANCE.getInt("critical_clean_out_of_days", 3)
            DiskLevel.WARNING.name -> ClearCache.INSTANCE.getInt("warning_clean_out_of_days", 7)
            else -> ClearCache.INSTANCE.getInt("normal_clean_out_of_days", 15)
        }
    }

    /**
     * 计算是否需要清理
     */
    private fun shouldCleanOfDiskLevel(diskLevel: DiskLevel): Boolean {
        if (AppConfig.isDebug()) {
            Log.d("ClearCacheNotifyStrategy", "------shouldCleanOfDiskLevel------")
            Log.d("ClearCacheNotifyStrategy", "diskLevel: ${diskLevel.name}")
        }

        val lastAutoCleanTime: Long = ClearCache.INSTANCE.getLong(KEY_LAST_AUTO_CLEAN_STAMP, 0L)
        if (AppConfig.isDebug()) {
            Log.d("ClearCacheNotifyStrategy", "last auto clean time: ${formatTime(lastAutoCleanTime)}")
        }

        val diskLevelOutOfDays = getOutOfDays(diskLevel)
        if (AppConfig.isDebug()) {
            Log.d("ClearCacheNotifyStrategy", "diskLevelOutOfDays: $diskLevelOutOfDays")
        }

        // Int days times Long millis gives a Long, so the product cannot overflow an Int; e.g.
        // WARNING with 7 days needs more than 604,800,000 ms since the stamp. A missing stamp
        // reads as 0, so the elapsed time is the whole epoch time and the check passes for the
        // default periods.
        return (System.currentTimeMillis() - lastAutoCleanTime) > diskLevelOutOfDays * oneDayInMillis
    }

    /**
     * check 能否去拉杠/清理
     * @param notifyLevel 通知level
     * @param lastDiskLevel last磁盘level
     * @param currentDiskLevel 当前磁盘level
     */
    fun shouldNotify(notifyLevel: NotifyLevel, lastDiskLevel: DiskLevel, currentDiskLevel: DiskLevel): Boolean {
        var shouldNotifyClean = false
        // UPGRADE_NOTIFY, GUIDE_NOTIFY and DEBUG_NOTIFY return true without looking at the disk
        // levels or the stamp; any other notify level goes through the disk checks.
        when (notifyLevel) {
            NotifyLevel.UPGRADE_NOTIFY -> {
                shouldNotifyClean = true
                if (AppConfig.isDebug()) {
                    Log.d("ClearCacheNotifyStrategy", "force notify when ${notifyLevel.name}")
                }
            }
            NotifyLevel.GUIDE_NOTIFY -> {
                shouldNotifyClean = true
                if (AppConfig.isDebug()) {
                    Log.d("ClearCacheNotifyStrategy", "force notify when ${notifyLevel.name}")
                }
            }
            NotifyLevel.DEBUG_NOTIFY -> {
                shouldNotifyClean = true
                if (AppConfig.isDebug()) {
                    Log.d("ClearCacheNotifyStrategy", "force notify when ${notifyLevel.name}")
                }
            }
            else -> {
                // A current value higher than the last one notifies at once and leaves the stamp
                // untouched, so it does not restart the periodic timer.
                if (currentDiskLevel.value > lastDiskLevel.value) {
                    shouldNotifyClean = true
                    if (AppConfig.isDebug()) {
                        Log.d("ClearCacheNotifyStrategy", "normal notify when current > last; currentLevel = ${notifyLevel.name}, lastLevel = ${lastDiskLevel.name}")
                    }
                } else {
                    shouldNotifyClean = shouldCleanOfDiskLevel(currentDiskLevel)
                    if (shouldNotifyClean) {
                        val curTime: Long = System.currentTimeMillis()
                        if (AppConfig.isDebug()) {
                            Log.d("ClearCacheNotifyStrategy", "normal notify when period; currentLevel = ${currentDiskLevel.name}")
                            Log.d("ClearCacheNotifyStrategy", "save current auto clean time: ${formatTime(curTime)}")
                        }
                        // Stamping here makes a periodic notification reset the wait; e.g. a
                        // CRITICAL level with the default 3 days cannot pass the periodic check
                        // again until three days after this call.
                        ClearCache.INSTANCE.putLong(KEY_LAST_AUTO_CLEAN_STAMP, curTime)
                    }
                }
            }
        }

        if (AppConfig.isDebug()) {
            Log.d("ClearCacheNotifyStrategy", "shouldNotifyClean: $shouldNotifyClean")
        }
        return shouldNotifyClean
    }
}
