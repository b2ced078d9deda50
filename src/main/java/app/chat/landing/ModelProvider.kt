/*
 * Each invocation creates a new RecallController on the owner's context; no callback is attached
 * here.
 */
package app.chat.landing

import chat.recall.RecallController

/**
 * Provides the recall controller.
 */
class ModelProvider(
    private val owner: IxvaTraController
) : () -> RecallController {

    override fun invoke(): RecallController {
        return RecallController(owner.context)
    }
}
