/*
 * True only when the saved double-list switch is exactly "1"; an unset switch counts as off.
 */
@file:JvmName("InteractionUtils")

package interaction

import app.config.ConfigStore

/**
 * 互动相关Utils
 **/
fun isDoubleListEnabled(): Boolean {
    return "1" == ConfigStore.getInstance().getString("key_interaction_double_list_switch", "0")
}
