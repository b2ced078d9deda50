/*
 * Builds the web feature switch config from the "switch" route of the cloud config. When that
 * payload is empty, not a JSON object, or fails to load, it falls back to the defaults from
 * DefaultSwitchHolder. Each call parses the payload again.
 */
package app.switchconfig

import app.result.CloudConfigSource
import app.route.resolveRoute
import app.log2.DebugLog
import app.settings3.WebFeatureConfig
import app.json.JsonUtils
import app.switchdefault.DefaultSwitchHolder

object SwitchConfigLoader {

    @JvmStatic
    fun getSwitchData(): WebFeatureConfig {
        val payload = resolveRoute("switch", CloudConfigSource.getInstance().config)
        // Any exception from parsing or load yields null, which selects the default data below.
        val fromRemote = try {
            if (payload.isNullOrEmpty()) null
            else JsonUtils.toJsonObject(payload)?.let { json ->
                WebFeatureConfig().apply { load(json) }
            }
        } catch (_: Throwable) {
            null
        }
        return if (fromRemote != null) {
            DebugLog.logInfoIfDebug(TAG, "use update data")
            fromRemote
        } else {
            DebugLog.logInfoIfDebug(TAG, "use default data ")
            DefaultSwitchHolder.getInstance().defaultSwitchData
        }
    }

    private const val TAG = "getSwitchDataFromCloudConfig"
}
