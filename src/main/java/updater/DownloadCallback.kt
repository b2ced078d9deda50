package updater

import org.json.JSONObject
import updatedata.UpdateConfig
import updatedata.UpdateInfo

/**
 * Results of an update check started by UpdateDownloader.addCallback.
 */
interface DownloadCallback {
    fun onUpdateError(json: JSONObject?)

    fun onUpdateAvailable(info: UpdateInfo?, config: UpdateConfig?)

    fun onNoUpdate(json: JSONObject?)

    fun onDownloadStatus(json: JSONObject?)
}
