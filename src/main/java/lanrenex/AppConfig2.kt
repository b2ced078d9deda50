package lanrenex

import app.net2.ServerHostConfig

/**
 * The app's API server address, as its host setting (ServerHostConfig) gives it.
 */
object AppConfig2 {
    object HostConfig {
        @JvmStatic
        fun baseUrl(): String = ServerHostConfig.getServerHost()
    }
}
