/*
 * Sends log calls to a yalog Logger and, when debug is on, also copies them to Android's Log. d, e
 * and logEvent all reach one of four level writers. Each writer always writes to the yalog logger
 * first and then copies the call to Android's Log only in debug mode. uploadLogs flushes the
 * logger and then asks the LogUploader, found through ServiceLocator, to send the wan_hua logs for
 * a fixed time window. The upload result is ignored.
 */
package app.dralatec

import android.util.Log
import com.baidu.searchbox.config.AppConfig
import com.baidu.yalog.Logger
import app.link.bridge.ActionLogger
import ui.ServiceLocator
import yz.LogUploader
import kotlin.Lazy

class DralatecLogger : ActionLogger {

    /**
     * Read once, when the object is built; changes to the config after that have no effect on this
     * logger.
     */
    private val debugEnabled = AppConfig.isDebug()

    /**
     * Built with Kotlin's default synchronized lazy, so the logger is made once, on the first
     * getLogger call, by DefaultLoggerFactory.
     */
    private val loggerLazy: Lazy<Logger> = lazy(DefaultLoggerFactory)

    override fun d(tag: String, message: String) {
        logDebug(DEFAULT_LOG_ID, tag, message)
    }

    override fun e(tag: String, message: String) {
        logError(DEFAULT_LOG_ID, tag, message)
    }

    override fun logEvent(level: String, logId: String, tag: String, message: String) {
        // An empty logId uses DEFAULT_LOG_ID instead, so logEvent("i", "", "T", "m") writes under
        // "wan_hua_logger".
        val targetLogId = logId.ifEmpty { DEFAULT_LOG_ID }
        // Any other level, such as "v" or "", is written as debug.
        when (level) {
            "d" -> logDebug(targetLogId, tag, message)
            "i" -> logInfo(targetLogId, tag, message)
            "w" -> logWarn(targetLogId, tag, message)
            "e" -> logError(targetLogId, tag, message)
            else -> logDebug(targetLogId, tag, message)
        }
    }

    fun logDebug(logId: String, tag: String, message: String) {
        getLogger().d(logId, tag, message)
        logIfDebug("d", tag, message)
    }

    fun logInfo(logId: String, tag: String, message: String) {
        getLogger().i(logId, tag, message)
        logIfDebug("i", tag, message)
    }

    fun logWarn(logId: String, tag: String, message: String) {
        getLogger().w(logId, tag, message)
        logIfDebug("w", tag, message)
    }

    fun logError(logId: String, tag: String, message: String) {
        getLogger().e(logId, tag, message)
        logIfDebug("e", tag, message)
    }

    fun uploadLogs() {
        flush(false)
        // With now = T, the window runs from T + 60,000 − 604,800,000 to T + 60,000, which is
        // seven days ending one minute after the call.
        val endTime = System.currentTimeMillis() + LOG_UPLOAD_WINDOW_END_OFFSET_MS
        // The upload asks only for the wan_hua id. The cast that follows throws if ServiceLocator
        // returns null or an object that is not a LogUploader.
        val localIds = mutableListOf(ROLE_WAN_HUA)
        (ui.ServiceLocator.get(LogUploader.SERVICE_KEY) as LogUploader).upload(
            ROLE_WAN_HUA,
            LOG_CMD_UPLOAD,
            localIds,
            LOG_UPLOAD_SIZE_LIMIT_BYTES,
            endTime - LOG_UPLOAD_WINDOW_MS,
            endTime,
            LogUploadCallback()
        )
    }

    fun flush(all: Boolean) {
        getLogger().flush(all)
    }

    fun getLogger(): Logger {
        return loggerLazy.value
    }

    fun logIfDebug(level: String, tag: String, message: String) {
        if (!debugEnabled) return
        logToAndroidLog(level, tag, message)
    }

    fun logToAndroidLog(level: String, tag: String, message: String) {
        // A level outside d, i, w and e writes nothing.
        when (level) {
            "d" -> Log.d(tag, message)
            "i" -> Log.i(tag, message)
            "w" -> Log.w(tag, message)
            "e" -> Log.e(tag, message)
        }
    }

    private companion object {
        private const val ROLE_WAN_HUA = "wan_hua"
        private const val DEFAULT_LOG_ID = "wan_hua_logger"
        private const val LOG_CMD_UPLOAD = "10001"

        private const val LOG_UPLOAD_WINDOW_MS = 604_800_000L
        private const val LOG_UPLOAD_WINDOW_END_OFFSET_MS = 60_000L
        /**
         * 20 * 1024 = 20,480 bytes.
         */
        private const val LOG_UPLOAD_SIZE_LIMIT_BYTES = 20 * 1024L
    }
}
