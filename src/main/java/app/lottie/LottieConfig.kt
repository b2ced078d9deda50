/*
 * Holds the settings for one Lottie animation in mutable fields, which keep their defaults until a
 * parser or caller sets them.
 */
package app.lottie

import config.TabConfig

public class LottieConfig {
    public var level: String = "1"

    public var playTime: String = "1"

    public var normalUrl: String = ""

    public var lightUrl: String = ""

    public var nightUrl: String = ""

    public var darkUrl: String = ""

    // 由 TabConfig 设置
    public var tabValue: String = ""

    public var hasNameImageValue: String? = null

    /**
     * True only for the exact string "1". Null, empty or any other value gives false, and loopPlay
     * works the same way.
     */
    public val isHasNameImage: Boolean
        get() = "1" == hasNameImageValue

    public var width: Int = 0

    public var height: Int = 0

    public var defaultUrl: String = ""

    public var loopPlayValue: String? = null

    public val loopPlay: Boolean
        get() = "1" == loopPlayValue

    public fun applyTabConfig(tabConfig: TabConfig) {
        tabValue = tabConfig.resolveTabValue(this)
    }
}
