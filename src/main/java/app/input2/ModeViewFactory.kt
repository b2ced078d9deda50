/*
 * Builds the InputModeController for the fragment. It registers a ModeChangeListener as the
 * mode-change callback before returning, so mode switches reach the input bridge and the view
 * holder.
 */
package app.input2

import input.fragment.InputModeController

internal class ModeViewFactory(
    private val fragment: InputFragment
) : () -> InputModeController {
    override fun invoke(): InputModeController {
        val controller = InputModeController(fragment)
        controller.modeChangeCallback = ModeChangeListener(fragment)
        return controller
    }
}
