package app.memory

import android.content.Context
import appcontext.AppContextHolder

/**
 * Opens the key-value store of a given name.
 */
object LanreNexFactory {

    @JvmStatic
    fun create(name: String): LanreNex =
        LanreNex(AppContextHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE))
}
