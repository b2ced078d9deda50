package app.browser3

import app.device2.AbstractStore

class ShareSheetProvider
    (private val host:DetailMenuPresenter):()->AbstractStore
{
    // Builds a store from the presenter's activity each time it is invoked.
    override fun invoke(): AbstractStore {
        return AbstractStore.create(host.activity)
    }
}
