package update

import appcontext.AppContextHolder
import org.json.JSONObject
import updatedata.UpdateConfig
import updatedata.UpdateInfo
import updater.DownloadCallback
import updater.UpdateDownloader

/**
 * When the app last asked the server for a newer version, and what it answered.
 */
object UpdateCheckState {
    @Volatile
    private var lastFetchTime = 0L

    /** The newer version the last check found; null when none was found or the check failed. */
    @Volatile
    var latestInfo: UpdateInfo? = null
        private set

    @JvmStatic
    fun getLastFetchTime(): Long = lastFetchTime

    /**
     * Starts a check now ([coldStart] is true at launch, false on returning to the foreground).
     * The time is recorded first, so a failing server is not asked again at once.
     */
    @JvmStatic
    fun fetchUpdate(coldStart: Boolean) {
        lastFetchTime = System.currentTimeMillis()
        UpdateDownloader.getInstance(AppContextHolder.getAppContext()).addCallback(ResultRecorder)
    }

    private object ResultRecorder : DownloadCallback {
        override fun onUpdateError(json: JSONObject?) {
            latestInfo = null
        }

        override fun onUpdateAvailable(info: UpdateInfo?, config: UpdateConfig?) {
            latestInfo = info
        }

        override fun onNoUpdate(json: JSONObject?) {
            latestInfo = null
        }

        override fun onDownloadStatus(json: JSONObject?) {
        }
    }
}
