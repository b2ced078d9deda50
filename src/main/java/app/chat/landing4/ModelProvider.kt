/*
 * Supplies a new ChatNativeBridge wrapping the host's container on every call.
 */
package app.chat.landing4

import app.bridge.ChatNativeBridge

class ModelProvider(
    private val host: IxvaTra,
) : () -> ChatNativeBridge {

    override fun invoke(): ChatNativeBridge {
        return ChatNativeBridge(host.container)
    }
}
