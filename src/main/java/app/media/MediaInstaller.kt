/*
 * Sets up the media player SDK for an application and records whether its install finished.
 * install initializes CyberSettings, registers a media context, enables settings, starts
 * installation through MediaEventBus with a listener, and finally applies default options. The
 * context hands the SDK the application context and global options whose client id comes from the
 * caller's provider. The listener's success and error callbacks write the shared installed flag
 * through setInstalled.
 */
package app.media

import android.app.Application
import android.content.Context
import com.baidu.cyberplayer.sdk.DuMediaInstall
import com.baidu.cyberplayer.sdk.context.DuMediaContextDef
import com.baidu.cyberplayer.sdk.context.ICyberGlobalOptions
import app.media.events.MediaEventBus
import playerconfig.CyberSettings
import playeroptions.CyberDefaultOptions

object MediaInstaller {

    @JvmField
    var installed = false

    fun install(application: Application, cuidProvider: () -> String) {
        val context = application.applicationContext
        CyberSettings.init(context)
        registerMediaContext(application, cuidProvider)
        CyberSettings.setEnabled(true)
        MediaEventBus.install(
            MediaInstallListener(),
            true,
            1
        )
        CyberSettings.setOptions(CyberDefaultOptions())
    }

    fun registerMediaContext(application: Application, cuidProvider: () -> String) {
        DuMediaInstall.setCyberMediaContext(MediaContext(application, cuidProvider))
    }

    fun setInstalled(value: Boolean) {
        installed = value
    }

    private class MediaContext(
        private val application: Application,
        private val clientIdSupplier: () -> String
    ) : DuMediaContextDef() {

        override fun getAppContext(): Context = application.applicationContext

        override fun getCyberGlobalOptions(): ICyberGlobalOptions {
            // Each call builds a new options object, and all of them share the same supplier.
            return MediaGlobalOptions(clientIdSupplier)
        }

        private class MediaGlobalOptions(
            private val clientIdProvider: () -> String
        ) : ICyberGlobalOptions {
            /**
             * The provider runs on every call, so the id reflects its value at that moment rather
             * than one captured at install time.
             */
            override fun getClientId(): String = clientIdProvider()
            override fun getDownloadCoreServer(): String? = null
            override fun getPcdnType(): Int = Int.MIN_VALUE
            override fun getCrashPadInstallType(): Int = 0
            override fun getAllSid(): String? = null
        }
    }

    private class MediaInstallListener : DuMediaInstall.InstallListener {
        override fun onInstallProgress(type: Int, progress: Int) {}

        override fun onInstallSuccess(type: Int, message: String?) {
            setInstalled(true)
        }

        override fun onInstallError(type: Int, errorCode: Int, message: String?) {
            // An error sets the flag back to false even after an earlier success.
            setInstalled(false)
        }
    }
}
