package app.url

import app.chat.config.ChatHostConfig

/**
 * The page URLs that the chat landing pages load (app/chat/landing4: IxvaTra, TheaterLanding),
 * taken from the switchable chat host in ChatHostConfig.
 */
interface UrlProvider {

    fun chatUrl(): String

    fun theaterUrl(): String

    object Holder {

        private val hostConfig = object : UrlProvider {
            override fun chatUrl(): String = ChatHostConfig.getChatUrl()

            override fun theaterUrl(): String = ChatHostConfig.getScriptChatUrl()
        }

        fun config(): UrlProvider = hostConfig
    }
}
