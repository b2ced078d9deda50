/*
 * Renders list states in the collector chain. When the status is a UIList whose models differ from
 * the previous list, it shows the list view, adjusts the corner style and top padding of the
 * models outside the "all" tab, and replaces the adapter's data. The load-more state is pushed to
 * the view for every UIList, even an unchanged one. Any status that is not a UIList goes on
 * downstream.
 */
package app.search3

import app.roundcorner.CornerStyle
import app.roundcorner.ExposableModel
import app.state.StatesUI
import app.state.UIStatus.UIList
import com.wantalk.dralatec.R
import kotlinx.coroutines.flow.FlowCollector

class ResultsCollector(private val presenter: SearchResultFragment2, private val downstream: FlowCollector<StatesUI>) : FlowCollector<StatesUI> {
    override suspend fun emit(value: StatesUI) {
        when (val status = value.uiStatus) {
            is UIList -> {
                // The previous status may be of any kind; a status that is not a UIList forces a
                // rebind.
                val last = value.lastUIStatus
                // Only rebind the list when its models changed
                if (last !is UIList || status.models != last.models) {
                    presenter.waListView.showList()
                    val adapter = presenter.waListAdapter
                    status.models.forEach { model ->
                        if (presenter.tabId != "all") {
                            val m = when(model) {
                                is MatchingForm -> model
                                else -> null
                            }
                            if (m != null) {
                                applyCornerStyle(m, CornerStyle.None)
                            }
                            val e = when(model) {
                                is ExposableModel -> model
                                else -> null
                            }
                            e?.updatePadding(top = 0)
                        }
                    }

                    // The empty check guards first() and last(), which would throw on an empty
                    // list; the "all" tab keeps its models as they come.
                    if (status.models.isNotEmpty() && presenter.tabId != "all") {
                        when(val model = status.models.first()) {
                            is ExposableModel -> {
                                // Only the first model gets the gap padding; the loop above set
                                // every other ExposableModel's top padding to zero.
                                model.updatePadding(
                                    top = presenter.context.resources.getDimensionPixelSize(
                                        R.dimen.common_module_padding_gap
                                    )
                                )
                            }
                        }
                        // With one model, it gets all corners; with three, the first gets top
                        // corners, the middle one none and the last one bottom corners.
                        if (status.models.size == 1) {
                            when(val model = status.models.first()) {
                                is MatchingForm -> {
                                    applyCornerStyle(model, CornerStyle.All)
                                }
                            }
                        } else {
                            when(val model = status.models.first()) {
                                is MatchingForm -> {
                                    applyCornerStyle(model, CornerStyle.Top)
                                }
                            }
                            when(val model = status.models.last()) {
                                is MatchingForm -> {
                                    applyCornerStyle(model, CornerStyle.Bottom)
                                }
                            }
                        }
                    }

                    // The styling above is applied to the models before they are handed to the
                    // adapter.
                    adapter.replaceData(status.models)
                }
                // Runs even when the models are unchanged, so a new loadMore value still reaches
                // the view.
                presenter.waListView.setLoadMoreState(status.loadMore)
            }
            else -> downstream.emit(value)
        }
    }
}
