package app.profile.network

import app.model.UserHomeData

/**
 * Told how loading a user's home data ended. Listeners name the callbacks differently; the
 * defaults hand each name on, so a listener overrides one success and one failure callback.
 */
interface DataLoadCallback {

    fun onSuccess(dataModel: UserHomeData): Unit = onProfileLoaded(dataModel)

    fun onProfileLoaded(dataModel: UserHomeData): Unit = onSuccess(dataModel)

    fun onFailure(error: String?): Unit = onProfileLoadFailed(error)

    fun onProfileLoadFailed(error: String?): Unit = onError(error ?: "")

    fun onError(error: String): Unit = onFailure(error)
}
