/*
 * Static wrappers that return the DuMedia core version and report whether a given core type is
 * loaded.
 */
package app.media.events

import com.baidu.cyberplayer.sdk.DuMedia
import com.baidu.cyberplayer.sdk.DuMediaInstall
import kotlin.jvm.JvmStatic

/**
 * 单例
 */
object MediaCore {
    @JvmStatic
    fun getCoreVersion2(): String {
        return DuMedia.getCoreVersion()
    }

    @JvmStatic
    fun isCoreLoaded2(coreType: Int): Boolean {
        return DuMediaInstall.isCoreLoaded(coreType)
    }


}
