/*
 * Builds the switch WebConfig from the cloud config's "switch" JSON string. DefaultSwitchData is
 * used when that string is null, empty or unparsable, or when parsing throws.
 */
package app.character

import app.cloud.CloudConfig
import app.cloud.CloudConfigDefaults
import app.defaults.DefaultSwitchData
import app.json.JsonParser
import app.log.DebugLog
import app.webconfig.WebConfig

object SwitchConfigLoader {

    @JvmStatic
    fun getSwitchData(): WebConfig {
        val store = CloudConfig.getString("switch", CloudConfigDefaults.defaultValue())
        var cfg: WebConfig? = null
        // Any Throwable from JsonParser or parseJson is swallowed and leaves cfg null, so the
        // default path runs.
        try {
            if (store != null && store.isNotEmpty()) {
                val root = JsonParser.parse(store)
                if (root != null) {
                    val tmp = WebConfig()
                    tmp.parseJson(root)
                    // cfg is assigned only after parseJson returns, so a partly filled WebConfig
                    // is never returned.
                    cfg = tmp
                }
            }
        } catch (_: Throwable) {}
        return cfg?.also {
            DebugLog.d("getSwitchDataFromCloudConfig", "use update data")
        } ?: run {
            DebugLog.d("getSwitchDataFromCloudConfig", "use default data ")
            DefaultSwitchData.get()
        }
    }
}
