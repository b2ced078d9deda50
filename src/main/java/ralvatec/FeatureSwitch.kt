package ralvatec

import android.content.Context
import appcontext.AppContextHolder

/** Whether teenager mode is on; kept in the app's preferences. */
object FeatureSwitch {
    private const val PREFS = "teenager_mode"
    private const val KEY_ENABLED = "enabled"

    @JvmStatic
    fun isEnabled(): Boolean = prefs().getBoolean(KEY_ENABLED, false)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    private fun prefs() = AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
