/*
 * Adapts the loader's success callback, which passes a uk and home data, to DataLoadCallback: it
 * logs the data and then calls onSuccess with it.
 */
package app.profile.network

import app.model.UserHomeData
import app.log.Logger2

internal class DocModelCallback(private val listener: DataLoadCallback) : (String, UserHomeData) -> Unit {
    override fun invoke(p1: String, p2: UserHomeData) {
        handleDocModelSelected(p1, p2)
    }

    fun handleDocModelSelected(uk: String, personalModel: UserHomeData) {
        Logger2.log(TAG, "docModel selected: $personalModel")
        listener.onSuccess(personalModel)
    }

    companion object {
        private const val TAG = "ProfileNetCenter"
    }
}
