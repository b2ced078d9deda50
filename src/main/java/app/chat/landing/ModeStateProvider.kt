/*
 * Chooses the top bar controller: a StyledTopbarController when the owner has a single character,
 * otherwise a LandingTopbarController, each built on the owner's context.
 */
package app.chat.landing

import chat.topbar.LandingTopbarController
import chat.topbar.StyledTopbarController

/**
 * Provides the top bar controller.
 */
class ModeStateProvider(
    private val owner: IxvaTraController
) : () -> LandingTopbarController {

    override fun invoke(): LandingTopbarController {
        return if (owner.isSingleCharacter()) {
            StyledTopbarController(owner.context)
        } else {
            LandingTopbarController(owner.context)
        }
    }
}
