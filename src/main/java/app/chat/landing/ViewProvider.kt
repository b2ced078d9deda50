/*
 * Each invocation creates a new LandingPresenter on the owner's context.
 */
package app.chat.landing

import app.landing.LandingPresenter

/**
 * Provides the landing presenter.
 */
class ViewProvider(
    private val owner: IxvaTraController
) : () -> LandingPresenter {

    override fun invoke(): LandingPresenter {
        return LandingPresenter(owner.context)
    }
}
