/*
 * Zero-argument factory that builds a new BotChatFragment on every call.
 */
package app.account

import app.mine.BotChatFragment

object FirstInstanceProvider : () -> BotChatFragment {
    override fun invoke(): BotChatFragment {
        return BotChatFragment()
    }
}
