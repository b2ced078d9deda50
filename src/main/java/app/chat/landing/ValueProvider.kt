package app.chat.landing

import app.chat.landing5.BotInfo

/**
 * Provides a value — returns the current character info.
 */
class ValueProvider(
    private val owner: IxvaTraController
) : () -> BotInfo? {

    /**
     * Reads the owner's character at call time, so the result may be null.
     */
    override fun invoke(): BotInfo? {
        return owner.character as? BotInfo
    }
}
