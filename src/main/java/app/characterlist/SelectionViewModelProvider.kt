/*
 * Gets the fragment-scoped SelectionViewModel keyed by the fragment's toString, so calls with an
 * unchanged key share one instance.
 */
package app.characterlist

import androidx.lifecycle.ViewModelProvider
import app.list.load.SelectionViewModel

class SelectionViewModelProvider(private val presenter: BaseListFragment) : () -> SelectionViewModel {
    override fun invoke(): SelectionViewModel {
        return ViewModelProvider(presenter).get(
            presenter.toString(),
            SelectionViewModel::class.java
        )
    }
}
