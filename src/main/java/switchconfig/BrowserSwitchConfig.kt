/*
 * Writes the BR switch value to ConfigStore, unchanged, under the key update_br_enable_switch.
 */
package switchconfig

import app.config.ConfigStore

/**
 * 当前类作为配置中心的切换面，统一提供更新配置状态值的方法
 */
object BrowserSwitchConfig {

    /**
     * 更新BR开关
     */
    fun updateBrSwitch(switch : String) {
        ConfigStore.getInstance().putString("update_br_enable_switch",switch)
    }
}
