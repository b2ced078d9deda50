/*
 * Returns the RequestProcessor that the fragment's createLoadingStrategy builds, one per call.
 */
package app.characterlist

import app.network.message.RequestProcessor

class ModelProvider(private val presenter: BaseListFragment) : () -> RequestProcessor {
    override fun invoke(): RequestProcessor {
        return presenter.createLoadingStrategy()
    }
}
