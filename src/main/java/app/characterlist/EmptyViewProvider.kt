/*
 * Builds the empty-list view on each call by delegating to the fragment.
 */
package app.characterlist

import android.view.View

class EmptyViewProvider(private val presenter: BaseListFragment) : () -> View {
    override fun invoke(): View {
        return presenter.createEmptyView()
    }
}
