/*
 * Builds a BottomHintController on the owner's root view and context, with a ReadyCheck that
 * always reports ready.
 */
package app.chat.landing

import app.input.BottomHintController
import app.input.ReadyCheck

/**
 * Provides the BottomHint controller.
 */
class ControllerProvider(
    private val owner: IxvaTraController
) : () -> BottomHintController {

    override fun invoke(): BottomHintController {
        return BottomHintController(owner.rootView, owner.context, object : ReadyCheck {
            // No readiness condition is checked here.
            override fun isReady(): Boolean = true
        })
    }
}
