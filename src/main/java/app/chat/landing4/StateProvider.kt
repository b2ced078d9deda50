/*
 * Creates a new BridgeHost bound to the host's event listener on each call.
 */
package app.chat.landing4

import app.bridge.BridgeHost

class StateProvider(
    private val host: IxvaTra,
) : () -> BridgeHost {

    override fun invoke(): BridgeHost {
        return BridgeHost(host.eventListener)
    }
}
