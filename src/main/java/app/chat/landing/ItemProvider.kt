package app.chat.landing

import input.fragment.InputFragmentController

/**
 * Provides an InputFragmentController for the current character.
 */
class ItemProvider(
    private val owner: IxvaTraController
) : () -> InputFragmentController {

    override fun invoke(): InputFragmentController {
        // Captures the character at call time; it may be null.
        return InputFragmentController(owner.character)
    }
}
