package app.scheme.dispatch

import app.device2.AbstractStore
import appcontext.AppContextHolder

/**
 * Supplies the store created from the application context.
 */
internal object CurrentUserSupplier : () -> AbstractStore {
    /**
     * Calls AbstractStore.create on every call; nothing is cached here.
     */
    override fun invoke(): AbstractStore {
        return AbstractStore.create(AppContextHolder.context)
    }
}
