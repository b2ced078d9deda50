/*
 * Receives update-check results from the updater and turns them into UpdateManager state and
 * listener calls. Update-available and download-status reports are posted to the manager's
 * main-thread handler and handled by the companion functions. Error and no-update reports only
 * clear the checking flag, on the calling thread. The listener gets a filled UpdateState for an
 * update flagged "1" that passes the auto-check limit. It gets null when there is no update or a
 * download-status report arrives, and hears nothing when the limit is reached.
 */
package com.baidu.newapp.update

import org.json.JSONObject
import app.update.UpdateState
import updatedata.UpdateConfig
import updatedata.UpdateInfo
import updater.DownloadCallback

internal class DownloadCallbackImpl(private val manager: UpdateManager) : DownloadCallback {

    override fun onUpdateError(json: JSONObject?) {
        manager.checking = false
    }

    override fun onUpdateAvailable(info: UpdateInfo?, config: UpdateConfig?) {
        manager.getHandler().post { onCheckSuccess(manager, info, config) }
    }

    override fun onNoUpdate(json: JSONObject?) {
        manager.checking = false
    }

    override fun onDownloadStatus(json: JSONObject?) {
        manager.getHandler().post { onCheckFailed(manager) }
    }

    companion object {
        fun onCheckSuccess(manager: UpdateManager, info: UpdateInfo?, config: UpdateConfig?) {
            manager.checking = false
            // A missing info or any updateFlag other than "1" counts as no update: the stored info
            // is dropped and the listener gets null for this check type.
            if (info == null || info.updateFlag != "1") {
                manager.updateInfo = null
                manager.listener?.onItemUpdated(manager.checkType, null)
                return
            }
            // When the automatic-check limit is reached, the manager's stored info is left as it
            // was and the listener hears nothing.
            if (!manager.isAutoCheckAllowed(info)) {
                return
            }
            manager.updateInfo = info
            manager.downloadInfo = config
            val listener = manager.listener
            if (listener != null) {
                val type = manager.checkType
                // UpdateState fields are reused: enabled holds the force flag, status the version
                // code, from the version name, timestamp the size and fileProvider the changelog.
                // A versionCode such as "12a" throws in toInt, so the outer catch skips every
                // later field, but the state is still sent.
                val state = UpdateState().apply {
                    try {
                        enabled = info.forceFlag == "1"
                        status = info.versionCode?.toInt() ?: 0
                        from = info.versionName ?: ""
                        timestamp = info.size?.toLong() ?: 0L
                        // Unparsable extraJson only leaves cfrom unset; the changelog is still
                        // copied.
                        try {
                            cfrom = JSONObject(info.extraJson).optString("check_alert_title", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        fileProvider = info.changelog ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                listener.onItemUpdated(type, state)
            }
        }

        fun onCheckFailed(manager: UpdateManager) {
            manager.checking = false
            manager.updateInfo = null
            manager.listener?.onItemUpdated(manager.checkType, null)
        }
    }
}
