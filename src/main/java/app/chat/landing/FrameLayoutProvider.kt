/*
 * Creates a FrameLayout on the owner's context and assigns it a fixed resource id at creation.
 */
package app.chat.landing

import android.widget.FrameLayout

/**
 * Provides a new FrameLayout.
 */
class FrameLayoutProvider(
    private val owner: IxvaTraController
) : () -> FrameLayout {

    override fun invoke(): FrameLayout {
        return FrameLayout(owner.context).apply {
            id = 2131428567
        }
    }
}
