/*
 * Handles a remote update command that delivers a BR switch value. It reports the locally applied
 * version when posting, and applies a switch when a different version arrives. The applied version
 * is stored in ConfigStore under one key and defaults to "0".
 */
package app.update2

import android.content.Context
import app.config.ConfigStore
import com.baidu.searchbox.net.update.v2.BaseCommandListener
import com.baidu.searchbox.net.update.v2.CommandCallback
import command.CommandData
import switchconfig.BrowserSwitchConfig
import org.json.JSONException
import org.json.JSONObject

class BrUpdateHandler : BaseCommandListener() {
    companion object {
        /**
         * br等基础服务的switch的shared preference字段
         */
        private const val BR_SWITCH_UPDATE_ENABLE_VERSION = "update_br_enable_version"
    }

    @Throws(JSONException::class)
    override fun addPostData(context: Context?, type: String?, did: String?, cmd: CommandData?) {
        val beforChooseVersion = getLocalVersion(context, type, did)
        if (cmd != null) {
            val payload = cmd.getVersionJson()
            if (payload != null && did != null && did.isNotEmpty()) {
                // Adds the stored version to the outgoing version JSON under the did key.
                payload.put(did, beforChooseVersion)
            }
        }
    }

    /**
     * 取BR地址，并确认是否需要切换
     */
    override fun executeCommand(context: Context?, type: String?, did: String?, callback: CommandCallback<Any>?): Boolean {
        if (callback == null) {
            return false
        }
        //如果保存的版本与取回的版本一致跳过进行下一步
        if (getLocalVersion(context, type, did) == callback.version) {
            return false
        }
        val jsonObject = callback.data ?: return false
        try {
            // If the cast fails or the "switch" key is missing, the exception is swallowed below,
            // and the method still returns true.
            val switchValue = (jsonObject as JSONObject).getString("switch")
            if (switchValue == null || switchValue.isEmpty()) {
                return false
            }
            BrowserSwitchConfig.updateBrSwitch(switchValue)
            // The version is saved only after the switch is applied, so an empty or unparsable
            // switch leaves the old version stored.
            ConfigStore.getInstance().putString(BR_SWITCH_UPDATE_ENABLE_VERSION, callback.version)
        } catch (e: Throwable) {
            //做保护，防止参数解析异常
        }
        return true
    }

    override fun getLocalVersion(context: Context?, type: String?, did: String?): String {
        val enabledVersion = ConfigStore.getInstance().getString(
            BR_SWITCH_UPDATE_ENABLE_VERSION,
            "0"
        )
        return enabledVersion ?: "0"
    }

}
