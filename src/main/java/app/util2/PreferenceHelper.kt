/*
 * Reads and writes string values in the app's default shared preferences.
 */
package app.util2

import android.content.Context
import android.preference.PreferenceManager

object PreferenceHelper {

    fun getPreference(context: Context, key: String): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key gives an empty string, not null.
        return preferences.getString(key, "")
    }

    fun setPreference(context: Context?, key: String, defValue: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putString(key, defValue)
        // apply writes to disk in the background, but the in-memory value changes at once.
        editor.apply()
    }

}
