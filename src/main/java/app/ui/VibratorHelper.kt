/*
 * Plays one 30-millisecond vibration through VibrationBuilder, using the Vibrator system service
 * taken from the context that AppContextHolder holds.
 */
package app.ui

import android.content.Context
import android.os.Vibrator
import appcontext.AppContextHolder
import app.device2.VibrationBuilder

object VibratorHelper {
    private val pattern = longArrayOf(30) // 定义振动模式，这里表示振动持续时间为30毫秒
    private val amplitudes = intArrayOf(-1) // 定义振动的振幅

    @JvmStatic
    fun vibrate() {
        val vibrator = AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // 振动
        val context = AppContextHolder.getContext()
        val vibratorEffectBuilder = VibrationBuilder(vibrator, pattern, context)

        // The amplitudes array has one entry to pair with the single pattern step, and it is set
        // before build.
        vibratorEffectBuilder.setAmplitudes(amplitudes).build().vibrate()
    }

}
