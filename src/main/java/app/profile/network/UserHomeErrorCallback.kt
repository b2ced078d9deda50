/*
 * Adapts the loader's failure callback to DataLoadCallback. It logs the whole error value but
 * passes the listener only its label text.
 */
package app.profile.network

import app.value.ValueLabel
import app.log.Logger2

internal class UserHomeErrorCallback(private val listener: DataLoadCallback) : (String, ValueLabel) -> Unit {
    override fun invoke(p1: String, p2: ValueLabel) {
        handleUserHomeFailed(p1, p2)
    }

    fun handleUserHomeFailed(uk: String, errorInfo: ValueLabel) {
        Logger2.log(TAG, "requestUserHome failed: $errorInfo")
        listener.onFailure(errorInfo.label)
    }

    companion object {
        private const val TAG = "ProfileNetCenter"
    }
}
