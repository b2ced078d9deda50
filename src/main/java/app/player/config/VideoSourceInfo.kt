/*
 * Holds the mutable description of one video source: ids, timing, host and header strings, clarity
 * choices and an extra-parameter map created on first use. The playable URL comes from the clarity
 * list when it has entries, and otherwise from the fallback URL.
 */
package app.player.config

import com.baidu.searchbox.player.model.OptionState

open class VideoSourceInfo {
    @JvmField
    var durationMillis: Int = 0
    var selectedIndex: Int = -1
    var contentId: String = ""

    @JvmField
    var startPosition: Int = 0
    var cdnHost: String = ""
    var referer: String = ""
    var playerType: String = ""
    var extraTag: String = ""
    var language: String = ""
    var subtitle: String = ""
    var resolveKey: String = ""

    private var optionState: OptionState = OptionState.UNSPECIFIED

    var clarityList: ClarityList = ClarityList()

    var live: Boolean = false

    var selectedClarity: Int = -1

    private var fallbackUrl: String = ""

    private var sourceId: String = ""

    open val durationSeconds: Int
        get() = durationMillis / 1000

    /**
     * Created on the first getExtraParams call, after which the same instance is returned, so all
     * callers share and change one map.
     */
    private val defaultParams: Lazy<StringKeyMap> = lazy { StringKeyMap() }

    fun getExtraParams(): StringKeyMap = defaultParams.value

    /**
     * With no selected option this yields the string "0".
     */
    fun getClarityKey(): String = "${clarityList.option?.key ?: 0}"

    open val defaultUrl: String
        get() = if (clarityList.size > 0) clarityList.defaultUrl else fallbackUrl

    /**
     * False when whichever URL defaultUrl picked is empty, including a null fallback stored as "".
     */
    fun hasPlayableUrl(): Boolean = defaultUrl.isNotEmpty()

    fun setOptionState(optionState: OptionState) {
        this.optionState = optionState
    }

    fun setSourceId(sourceId: String) {
        this.sourceId = sourceId
    }

    fun setFallbackUrl(url: String?) {
        this.fallbackUrl = url ?: ""
    }
}
