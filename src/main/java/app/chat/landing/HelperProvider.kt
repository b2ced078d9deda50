/*
 * Each invocation creates a new GradientPanel on the owner's context and does nothing else.
 */
package app.chat.landing

import app.ui.gradient.GradientPanel

/**
 * Provides a new GradientPanel.
 */
class HelperProvider(
    private val owner: IxvaTraController
) : () -> GradientPanel {

    override fun invoke(): GradientPanel {
        return GradientPanel(owner.context)
    }
}
