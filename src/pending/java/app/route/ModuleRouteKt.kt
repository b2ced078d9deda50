/*
 * Reads a module and page's route string from the store chosen by ConfigKeys.cloudConfigKey.
 */
package app.route

import app.config4.ConfigKeys
import app.kv.LanreNexFactory
import app.kv.getString

fun resolveRoute(moduleName: String, page: String?): String {
    return LanreNexFactory.of(ConfigKeys.cloudConfigKey(moduleName, page)).getString(ConfigKeys.dataKey(moduleName, page))
}
