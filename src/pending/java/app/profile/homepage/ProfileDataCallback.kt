package app.profile.homepage

import android.view.View
import app.model.UserHomeData
import app.profile.network.DataLoadCallback
import logging.Logger2

/** Applies the fetched `UserHomeData` to the profile sheet UI, reporting completion/failure. */
internal class ProfileDataCallback(
    private val fragment: PersonalHomepageFragment,
    private val onFinished: ((Boolean) -> Unit)?
) : DataLoadCallback {

    override fun onSuccess(dataModel: UserHomeData) {
        fragment.hideLoading()
        fragment.loading = false
        Logger2.log("UserProfileFragment", "更新数据----") // Update data ----
        fragment.profile = dataModel
        val userInfo = dataModel.userInfo
        // Banned users get the offline header, a hidden header bar and an emptied container; their
        // profile is not bound.
        if (userInfo != null && userInfo.isBanned()) {
            fragment.getHeaderView()?.setUserOffline()
            fragment.getHeaderBar()?.visibility = View.GONE
            fragment.getEmptyContainer()?.removeAllViews()
        } else {
            dataModel.userInfo?.let(fragment::bindProfile)

            val cards = dataModel.characters?.items
            // A null or empty item list shows the empty view instead.
            val hasCharacters = !cards.isNullOrEmpty()
            if (hasCharacters) {
                // A missing lastTime falls back to 0 and a missing hasMore to true.
                fragment.getCharacterFragment().onCharactersLoaded(
                    fragment.mapToCards(dataModel.characters?.items),
                    dataModel.characters?.lastTime ?: 0L,
                    dataModel.characters?.hasMore ?: true
                )
            } else {
                fragment.showEmptyView()
            }
        }
        // Reached on both branches, so a banned profile still reports true.
        onFinished?.invoke(true)
    }

    override fun onError(error: String) {
        fragment.loading = false
        onFinished?.invoke(false)
        fragment.showError()
    }
}
