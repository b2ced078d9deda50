package promptmodel

import eventmodel.PromptEventItem

/** A prompt card that also shows how often the prompt was used and whether it costs coins. */
class PromptCardItem(
    var usageInfo: UsageInfo? = null,
    var coinCount: Int = 0
) : PromptEventItem() {

    class UsageInfo(var usageCount: String? = null)
}
