/*
 * Reads player settings. resolveConfig looks up a value in ConfigStore by the source's content id,
 * player type and resolve key, and the two switches read Boolean flags from the source's
 * extra-parameter map.
 */
package app.player.config

import store.ConfigStore

fun resolveConfig(info: VideoSourceInfo?, defaultValue: String = ""): String {
    if (info == null) {
        return defaultValue
    }
    val contentId = info.contentId
    val playerType = info.playerType
    val key = info.resolveKey

    // An empty result from the store is replaced by defaultValue, the same as a null source.
    return ConfigStore.resolve(contentId, playerType, key).ifEmpty { defaultValue }
}

fun isCompareUriPathEnabled(videoSource: VideoSourceInfo): Boolean {
    // A missing key and a non-Boolean value both give false.
    return videoSource.getExtraParams()["key_compare_uri_path"] as? Boolean ?: false
}

fun isWifi4gSwitchOn(videoSource: VideoSourceInfo?): Boolean {
    return (videoSource?.getExtraParams()?.get("key_wifi_4g_switch") as? Boolean) ?: false
}
