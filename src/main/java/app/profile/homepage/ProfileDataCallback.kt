/*
 * Applies a loaded UserHomeData result to a PersonalHomepageFragment. Both paths clear the
 * fragment's loading flag and report the outcome to the optional onFinished callback before the
 * attachment check, so the caller hears back even after the fragment is detached. On success, a
 * banned user gets the offline header, a hidden header bar and an emptied container. Otherwise the
 * user info is bound, and the characters are either handed to the list or replaced by the empty
 * view.
 */
package app.profile.homepage

import android.view.View
import app.model.UserHomeData
import app.profile.network.DataLoadCallback
import app.log.Logger2

/** Applies the fetched `UserHomeData` to the profile sheet UI, reporting completion/failure. */
internal class ProfileDataCallback(
    private val fragment: PersonalHomepageFragment,
    private val onFinished: ((Boolean) -> Unit)?
) : DataLoadCallback {

    override fun onSuccess(dataModel: UserHomeData) {
        fragment.hideLoading()
        fragment.loading = false
        onFinished?.invoke(true)
        // The views are bound only while the fragment is attached.
        if (!fragment.isAdded) return
        Logger2.log("UserProfileFragment", "更新数据----") // Update data ----
        fragment.profile = dataModel
        val userInfo = dataModel.userInfo
        if (userInfo != null && userInfo.isBanned) {
            fragment.headerView?.setUserOffline()
            fragment.headerBar?.visibility = View.GONE
            fragment.emptyContainer?.removeAllViews()
        } else {
            dataModel.userInfo?.let(fragment::bindProfile)

            val cards = dataModel.characters?.items
            // A null characters object, a null item list and an empty list all count as having no
            // characters.
            val hasCharacters = !cards.isNullOrEmpty()
            if (hasCharacters) {
                fragment.characterFragment.onCharactersLoaded(
                    fragment.mapToCards(dataModel.characters?.items),
                    dataModel.characters?.lastTime ?: 0L,
                    dataModel.characters?.hasMore ?: true
                )
            } else {
                fragment.showEmptyView()
            }
        }
    }

    override fun onError(error: String) {
        fragment.loading = false
        onFinished?.invoke(false)
        if (!fragment.isAdded) return
        fragment.showNetworkError()
    }
}
