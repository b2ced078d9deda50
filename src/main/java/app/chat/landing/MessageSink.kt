package app.chat.landing

import chat.recall.RecallCallback

/**
 * Handles messages from the recall controller.
 */
class MessageSink(
    private val owner: IxvaTraController
) : RecallCallback {

    /**
     * Forwards every recall message to the panel unchanged.
     */
    override fun onMessage(msg: String) {
        owner.panel.pushMessage(msg)
    }
}
