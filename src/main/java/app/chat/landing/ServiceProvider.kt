/*
 * Each invocation creates a new InputPositionTracker over the owner's layout.
 */
package app.chat.landing

import app.input.InputPositionTracker

/**
 * Provides the service provider (InputPositionTracker).
 */
class ServiceProvider(
    private val owner: IxvaTraController
) : () -> InputPositionTracker {

    override fun invoke(): InputPositionTracker {
        return InputPositionTracker(owner.layout)
    }
}
