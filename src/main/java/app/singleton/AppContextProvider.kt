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

    companion object {
        @JvmStatic
        fun getAppContext(): Context = AppContextHolder.getAppContext()

        /** The build's debug switch, set by the application while it attaches. */
        @JvmField
        var debug = false

        @JvmStatic
        fun setDebug(debug: Boolean) {
            this.debug = debug
        }

        /**
         * The web engine's own processes (sandboxed renderers, helios) load no plug-ins, so the
         * plug-in hooks are not installed there.
         */
        @JvmStatic
        fun isExcludedProcess(processName: String?): Boolean {
            return processName != null &&
                (processName.contains(":sandboxed_process") || processName.contains(":helios"))
        }
    }
}
