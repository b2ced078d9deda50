/*
 * Reads boolean switches from the ConfigCenter singleton and exposes the key of the MMS mapping
 * switch as a constant.
 */
package app.config8

import configcenter.ConfigCenter

/** @noinspection GrazieInspection*/
object MmsMappingSwitch {
    private val mmsMappingKey: String = "android_mms_mapping_enable"

    /**
     * 获取开关
     */
    @JvmStatic
    fun getSwitch(key: String, defaultValue: Boolean): Boolean {
        var result: Boolean = defaultValue
        try {
            // If the lookup throws, the exception is printed and defaultValue is returned.
            result = ConfigCenter.getInstance().getBoolean(key, defaultValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * return switch key
     */
    @JvmStatic
    fun getKey(): String {
        return mmsMappingKey
    }
}
