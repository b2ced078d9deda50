/*
 * Plays a short vibration. It fetches the system Vibrator through the app context and passes
 * VibrationBuilder a one-entry timing array of 30 and a one-entry amplitude array of -1.
 */
package app.text3

import android.content.Context
import android.os.Vibrator
import app.device2.VibrationBuilder
import appcontext.AppContextHolder

private val vibrateEffect = longArrayOf(30)
private val amplitudeEffect = intArrayOf(-1)

fun vibrate() {
    val vibrator = AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    VibrationBuilder(vibrator, vibrateEffect, AppContextHolder.getContext())
        .setAmplitudes(amplitudeEffect)
        .build()
        .vibrate()
}
