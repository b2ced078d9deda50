/*
 * Turns a server command into the Java crash-upload switch and keeps track of the version it last
 * applied. execute adds the stored version to the outgoing request's version JSON under
 * "crash_upload_sync", so the server can tell which version the client already holds. tryExecute
 * reads the delivered version and the "auth" value, and applies them only when the delivered
 * version is numerically higher than the stored one. Applying writes the version and switch to
 * PrefsManager and the switch to QuickConfigStore. getKey is the shared source of the stored
 * version, defaulting to "0".
 */
package app.crash

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.config.QuickConfigStore
import app.prefs.PrefsManager
import command.CommandData
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.net.update.v2.CommandCallback
import com.baidu.searchbox.net.update.v2.CommandHandler
import com.baidu.searchbox.perfconfig.logger.crash.CrashUpdateModel
import org.json.JSONException

/**
 * java Crash 上送控制监听器
 */
class JavaCrashUploadListener : CommandHandler<CrashUpdateModel>() {

    @JvmField
    var TAG = "CrashListener"

    @Throws(JSONException::class)
    override fun execute(context: Context?, type: String?, id: String?, data: CommandData?) {
        // Nothing is reported unless type and id are non-empty and the command data carries a
        // version JSON object.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id) && data != null && data.getVersionJson() != null) {
            val currentVersion = getKey(context, type, id)
            data.getVersionJson().put("crash_upload_sync", currentVersion)
        }
    }

    override fun tryExecute(context: Context?, type: String?, id: String?, callback: CommandCallback<CrashUpdateModel>?): Boolean {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id) && callback != null && callback.data != null ) {
            // A missing version yields null, which later skips applying. A non-numeric version
            // rejects the command at once.
            val latestVersion: Long? = try {
                if (callback.version != null) callback.version.toLong() else null
            } catch (e: NumberFormatException) {
                return false
            }
            var currentVersion: Long? = -1L
            try {
                // A null stored value also gives null through the safe call, and then the command
                // is not applied.
                currentVersion = getKey(context, type, id)?.toLong()
            } catch (e: NumberFormatException) {
                // an unparsable stored version keeps -1
            }
            if (currentVersion != null && latestVersion != null) {
                // The comparison is numeric: stored "5" with incoming "5" returns false, while
                // incoming "6" goes on to read auth.
                if (currentVersion >= latestVersion) {
                    return false
                } else {
                    val result = callback.data.auth
                    if (AppConfig.isDebug()) {
                        Log.d(TAG, "java crash aperf upload switch : ${callback.data.auth}")
                        Log.d(TAG, "java crash upload version : ${callback.version}")
                    }
                    // Only "1" and "0" are accepted. Any other auth value stores nothing, so the
                    // same version is judged again the next time it arrives.
                    if ("1" == result) {
                        // The version is saved before returning true, so a later command with the
                        // same or a lower version stops at the comparison above.
                        PrefsManager.getInstance().putString("crash_upload_sync_version", callback.version)
                        PrefsManager.getInstance().putString("crash_upload_sync_switcher", "1")
                        QuickConfigStore.getInstance().putBoolean("crash_upload_sync_switcher", true)
                        return true
                    }else if ("0" == result) {
                        PrefsManager.getInstance().putString("crash_upload_sync_version", callback.version)
                        PrefsManager.getInstance().putString("crash_upload_sync_switcher", "0")
                        QuickConfigStore.getInstance().putBoolean("crash_upload_sync_switcher", false)
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun getKey(context: Context?, type: String?, id: String?): String? {
        return PrefsManager.getInstance().getString("crash_upload_sync_version", "0")
    }

}
