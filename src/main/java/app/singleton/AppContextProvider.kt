package app.singleton

import android.content.Context
import provider.ContextSource
import appcontext.AppContextHolder

/**
 * Supplies the holder's application context while always reporting itself neither ready nor
 * available.
 */
class AppContextProvider : ContextSource {
    override fun getAppContext2(): Context {
        return AppContextHolder.getAppContext()
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun isAvailable(): Boolean {
        return false
    }
}
