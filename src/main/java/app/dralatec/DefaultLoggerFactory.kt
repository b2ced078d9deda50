package app.dralatec

import com.baidu.yalog.Logger
import com.baidu.yalog.LoggerManager

/**
 * Builds the logger that DralatecLogger creates lazily, on first use.
 */
internal object DefaultLoggerFactory : Function0<Logger> {
    override fun invoke(): Logger {
        return LoggerManager.getLogger("wan_hua")
    }
}
