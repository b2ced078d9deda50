package chat.landing.more

import app.chat.landing5.IxvaTraBotInfo

/** The chat page as the more panel sees it. */
interface IxvaTraMoreHost {
    /** A restart went through: the page starts the talk over. */
    fun onRestart()

    /** The panel stopped for [tag]; the input goes back to its entry state. */
    fun onTag(tag: String)

    /** Whether the chat is ready for a restart. */
    fun canGoBack(): Boolean

    /** Sends the story's history to the page. */
    fun onSync()

    /** The bot the page talks to. */
    fun getSession(): IxvaTraBotInfo?
}
