package app.characterlist

import app.list.event.ListEvent
import com.baidu.dralatec.widget.CommonErrorView

class RetryClickListener(private val presenter: BaseListFragment) : CommonErrorView.ErrorCallback {

    override fun onRetry() {
        presenter.dispatchIntent(
            ListEvent.Reload(
                presenter.createLoadStrategyFor(
                    presenter.viewModel.source,
                    true
                )
            )
        )
    }
}
