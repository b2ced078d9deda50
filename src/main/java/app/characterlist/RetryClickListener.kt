/*
 * Same retry behaviour as ReloadClickListener: dispatches Reload carrying a load strategy for the
 * view model's current source, created with true.
 */
package app.characterlist

import app.list.event.Reload
import com.baidu.dralatec.widget.CommonErrorView

class RetryClickListener(private val presenter: BaseListFragment) : CommonErrorView.ErrorCallback {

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
