/*
 * Chooses the more-panel controller: an IxvaTraHistoryController for a single character, otherwise
 * a plain IxvaTraMoreController, both built on the owner's context.
 */
package app.chat.landing

import chat.landing.more.IxvaTraHistoryController
import chat.landing.more.IxvaTraMoreController

/**
 * Provides the more-panel controller for the landing page.
 */
class InputStateProvider(
    private val owner: IxvaTraController
) : () -> IxvaTraMoreController {

    override fun invoke(): IxvaTraMoreController {
        return if (owner.isSingleCharacter()) {
            IxvaTraHistoryController(owner.context)
        } else {
            IxvaTraMoreController(owner.context)
        }
    }
}
