/*
 * Reacts to list state changes by pushing the header total and create scheme to the fragment's
 * dialog, guarded by the fragment's isRefreshing flag.
 */
package app.theater4

import app.list.ListStateBase
import app.list.ListRefresh
import app.list.ListStateLoading

// 列表首次刷新或加载时，更新一次头部信息
class LoadCompleteHandler(private val fragment: TheaterListFragment2) : (ListStateBase) -> Unit {

    override fun invoke(state: ListStateBase) {
        onLoadState(state)
    }

    private fun onLoadState(state: ListStateBase) {
        if (state is ListRefresh || state == ListStateLoading) {
            // This handler only sets the flag, so repeated refresh or loading states skip the
            // update until something else resets it.
            if (fragment.isRefreshing.not()) {
                fragment.isRefreshing = true
                // Missing header state falls back to a total of 0 and a null scheme.
                fragment.theaterListDialog.updateHeader((fragment.getHeaderState() as TheaterPageParams?)?.total ?: 0, (fragment.getHeaderState() as TheaterPageParams?)?.createScheme)
            }
        }
    }
}
