package app.prompt

import android.content.Context
import appcontext.AppContextHolder

/**
 * Keeps the create-character and create-theater schemes the server last sent, so the create
 * buttons can open them later. Empty until the server has sent one.
 */
object PromptStore {
    private const val PREFS = "prompt_store"
    private const val KEY_CHARACTER_SCHEME = "create_character_scheme"
    private const val KEY_THEATER_SCHEME = "create_theater_scheme"

    private fun prefs() =
        AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun characterScheme(): String = prefs().getString(KEY_CHARACTER_SCHEME, "") ?: ""

    @JvmStatic
    fun theaterScheme(): String = prefs().getString(KEY_THEATER_SCHEME, "") ?: ""

    @JvmStatic
    fun saveCharacterScheme(scheme: String) {
        prefs().edit().putString(KEY_CHARACTER_SCHEME, scheme).apply()
    }

    @JvmStatic
    fun saveTheaterScheme(scheme: String) {
        prefs().edit().putString(KEY_THEATER_SCHEME, scheme).apply()
    }
}
