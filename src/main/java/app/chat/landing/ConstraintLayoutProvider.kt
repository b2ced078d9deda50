/*
 * Each invocation creates a new ConstraintLayout on the owner's context, with no id or layout
 * parameters set.
 */
package app.chat.landing

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Provides a new ConstraintLayout.
 */
class ConstraintLayoutProvider(
    private val owner: IxvaTraController
) : () -> ConstraintLayout {

    override fun invoke(): ConstraintLayout {
        return ConstraintLayout(owner.context)
    }
}
