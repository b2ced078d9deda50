package app.ui.util

import android.content.Context
import android.os.Vibrator

/**
 * 震动
 *
 * @param context 上下文
 * @param duration Long 震动时长（毫秒）
 */
fun vibrate(context: Context, duration: Long = 10) {
    try {
        // A null or non-Vibrator service skips vibration; any thrown exception is swallowed.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(duration)
    } catch (e: Exception) {
        // 忽略震动异常
    }
}
