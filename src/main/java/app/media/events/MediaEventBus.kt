package app.media.events

import com.baidu.cyberplayer.sdk.DuMediaInstall

/**
 * Installs a player kernel and reports the outcome to the listener.
 */
object MediaEventBus {

    /**
     * A kernel that is already loaded reports success at once. The player SDK stand-in ships no
     * kernel to install, so otherwise the listener is told the install failed.
     */
    @JvmStatic
    fun install(listener: DuMediaInstall.InstallListener?, async: Boolean, coreType: Int) {
        if (DuMediaInstall.isCoreLoaded(coreType)) {
            listener?.onInstallSuccess(coreType, null)
        } else {
            listener?.onInstallError(coreType, -1, "no player kernel to install")
        }
    }
}
