/*
 * Syncs the interaction config: the saved version from getVersion goes out in command post data.
 * An incoming "hudong_privacy" command with a different version saves its version and double-list
 * switch to ConfigStore, where InteractionUtils reads the switch.
 */
package interaction

import android.content.Context
import app.config.ConfigStore
import com.baidu.searchbox.net.update.v2.CommandCallback
import com.baidu.searchbox.net.update.v2.CommandListener
import org.json.JSONObject
import command.CommandData

class HudongPrivacyHandler: CommandListener() {

    override fun addPostData(context: Context?, productId: String?, dataKey: String?, command: CommandData?) {
        // Nothing is posted unless both ids are non-empty and a command is present.
        if (!productId.isNullOrEmpty() && !dataKey.isNullOrEmpty() && command != null) {
            command.getPostData().put("hudong_privacy", getVersion(context, productId, dataKey))
        }

    }

    override fun executeCommand(context: Context?, from: String?, dataKey: String?, callback: CommandCallback<Any>?): Boolean {
        if (!from.isNullOrEmpty() && !dataKey.isNullOrEmpty() && "hudong_privacy" == dataKey && callback != null && callback.data != null) {
            // Only store the new config when its version differs from the saved one
            if (getVersion(context, from, dataKey) != callback.version) {
                // Example: with "0" saved, an incoming "3" stores both keys and returns true; a
                // repeated "3" then returns false.
                ConfigStore.getInstance().putString("key_interaction_version", callback.version)
                // A missing double_list_switch field is stored as "0".
                ConfigStore.getInstance().putString("key_interaction_double_list_switch", (callback.data as JSONObject).optString("double_list_switch", "0"))
                return true
            }
        }

        return false
    }

    /**
     * Ignores its arguments and returns "0" until executeCommand has saved a version.
     */
    override fun getVersion(context: Context?, from: String?, dataKey: String?): String {
        return ConfigStore.getInstance().getString("key_interaction_version", "0")
    }
}
