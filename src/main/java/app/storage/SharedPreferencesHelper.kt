package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * One named preference file, read and written by key.
 */
object SharedPreferencesHelper {

    @JvmStatic
    fun getPreferences(context: Context, name: String): Store =
        Store(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    class Store(private val prefs: SharedPreferences) {
        fun putString(key: String, value: String) {
            prefs.edit().putString(key, value).apply()
        }

        /** The saved value, or [defValue] when the key holds none. */
        fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

        fun remove(key: String) {
            prefs.edit().remove(key).apply()
        }
    }
}
