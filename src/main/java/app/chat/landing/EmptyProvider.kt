/*
 * Each invocation creates a new LandingEditManager bound to the owner's context; nothing is cached
 * or shared.
 */
package app.chat.landing

import chat.landing.edit.LandingEditManager

/**
 * Creates a new LandingEditManager.
 */
class EmptyProvider(
    private val owner: IxvaTraController
) : () -> LandingEditManager {

    override fun invoke(): LandingEditManager {
        return LandingEditManager(owner.context)
    }
}
