/*
 * Builds a DetailMenuPresenter on the panel container only when the owner's context is a
 * BaseActivity.
 */
package app.chat.landing

import app.browser3.DetailMenuPresenter
import com.baidu.newapp.appframework.BaseActivity

/**
 * Provides the activity menu presenter.
 */
class ActivityProvider(
    private val owner: IxvaTraController
) : () -> DetailMenuPresenter? {

    override fun invoke(): DetailMenuPresenter? {
        // The as? cast gives null for any other context type, so the provider then returns null
        // instead of throwing.
        val activity = owner.context as? BaseActivity
        return if (activity != null) {
            DetailMenuPresenter(activity, owner.panel.container)
        } else {
            null
        }
    }
}
