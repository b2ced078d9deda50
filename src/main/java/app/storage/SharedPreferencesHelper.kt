/*
 * Wraps one private preference file, opened through getPreferences by its name, and reads, writes
 * or removes string entries by key; every write saves through apply.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * One named preference file of the app, read and written by key.
 */
class SharedPreferencesHelper private constructor(private val prefs: SharedPreferences) {

    /**
     * A missing entry gives defValue, and so does a stored null, so the result is never null.
     */
    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        @JvmStatic
        fun getPreferences(context: Context, name: String): SharedPreferencesHelper =
            SharedPreferencesHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
