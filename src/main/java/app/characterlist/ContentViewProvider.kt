/*
 * Supplies a view on each call by delegating to the fragment's createLoadingErrorView.
 */
package app.characterlist

import android.view.View

class ContentViewProvider(private val presenter: BaseListFragment) : () -> View {
    override fun invoke(): View {
        return presenter.createLoadingErrorView()
    }
}
