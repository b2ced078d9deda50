/*
 * On an error-view retry, builds a load strategy for the view model's current source with true,
 * wraps it in Reload and dispatches it.
 */
package app.characterlist

import app.list.event.Reload
import com.baidu.dralatec.widget.CommonErrorView

class ReloadClickListener(private val presenter: BaseListFragment) : CommonErrorView.ErrorCallback {

    override fun onRetry() {
        presenter.dispatchIntent(
            Reload(
                presenter.createLoadStrategyFor(
                    presenter.viewModel.source,
                    true
                )
            )
        )
    }
}
