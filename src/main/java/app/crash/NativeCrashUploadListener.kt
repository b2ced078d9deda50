/*
 * Turns a server command into the native crash-upload switch. It follows the same execute,
 * tryExecute and getKey flow as the Java listener but uses its own preference keys. The delivered
 * version is compared to the stored one by string equality, not by numeric order. Any differing
 * version is applied, including a lower one or "05" against a stored "5". The switch is stored in
 * PrefsManager as a boolean rather than as a "1"/"0" string.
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
 * native Crash 上送控制监听器
 */
class NativeCrashUploadListener : CommandHandler<CrashUpdateModel>() {

    @JvmField
    var TAG = "CrashListener"

    @Throws(JSONException::class)
    override fun execute(context: Context?, type: String?, id: String?, data: CommandData?) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id) && data != null && data.getVersionJson() != null) {
            val currentVersion = getKey(context, type, id)
            // The stored version is reported under "crashna_aperf_sync", which differs from the
            // preference key it is read from.
            data.getVersionJson().put("crashna_aperf_sync", currentVersion)
        }
    }

    override fun tryExecute(context: Context?, type: String?, id: String?, callback: CommandCallback<CrashUpdateModel>?): Boolean {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id) && callback != null && callback.data != null ) {
                // TextUtils.equals treats two nulls as equal. A stored default of "0" with an
                // incoming null does not match, so processing continues.
                if (TextUtils.equals(callback.version, getKey(context, type, id))) {
                    return false
                }
                val result = callback.data.auth
                if (AppConfig.isDebug()) {
                    Log.d(TAG, "native crash aperf upload switch : ${callback.data.auth}")
                    Log.d(TAG, "native crash aperf upload version : ${callback.version}")
                }
                // Only "1" and "0" change state. Other values return false and leave the stored
                // version as it was.
                if ("1" == result) {
                    PrefsManager.getInstance().putString("crash_native_aperf_sync_version", callback.version)
                    // The same switch is written under different key names in PrefsManager and
                    // QuickConfigStore, and any reader has to use the matching name.
                    PrefsManager.getInstance().putBoolean("crash_native_aperf_upload_sync_switcher", true)
                    QuickConfigStore.getInstance().putBoolean("crash_native_upload_sync_switcher", true)
                    return true
                }else if ("0" == result) {
                    PrefsManager.getInstance().putString("crash_native_aperf_sync_version", callback.version)
                    PrefsManager.getInstance().putBoolean("crash_native_aperf_upload_sync_switcher", false)
                    QuickConfigStore.getInstance().putBoolean("crash_native_upload_sync_switcher", false)
                    return true
                }
        }
        return false
    }

    override fun getKey(context: Context?, type: String?, id: String?): String? {
        return PrefsManager.getInstance().getString("crash_native_aperf_sync_version", "0")
    }

}
