/*
 * On each AccountLogoutEvent whose item is a CharacterItem, reports a discover_page rolecard
 * statistic with extras built from the item's card; events carrying any other item are ignored.
 */
package app.mine

import event.AccountLogoutEvent
import event.EventObserver
import item.CharacterItem
import stats.StatisticsUtils

class RoleCardClickHandler : EventObserver<AccountLogoutEvent> {

    override fun onEvent(event: AccountLogoutEvent) {
        handleClickIntent(event)
    }

    fun handleClickIntent(intent: AccountLogoutEvent) {
        val item = intent.item
        if (item is CharacterItem) {
            StatisticsUtils.report(page = "discover_page", type = "rolecard", ext = StatisticsUtils.buildExt(item.card))
        }
    }
}
