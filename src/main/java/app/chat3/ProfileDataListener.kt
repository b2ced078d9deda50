/*
 * Applies a loaded profile to the fragment's header, cache and counters, or asks for refreshed
 * user info when loading fails.
 */
package app.chat3

import app.model.UserHomeData
import app.profile.network.DataLoadCallback

internal class ProfileDataListener(
    private val fragment: UserCenterFragment
) : DataLoadCallback {

    override fun onProfileLoaded(dataModel: UserHomeData) {
        // Reset before the ban check, so it is cleared even for banned users.
        fragment.mDataLoaded = false
        val cur = dataModel.userInfo
        // A banned user only gets the offline header; no cached values or counts are set.
        if (cur != null && cur.isBanned) {
            fragment.mProfileHeader?.setUserOffline()
            return
        }
        fragment.setCachedUk(dataModel.createCharacterScheme)
        fragment.setCachedName(dataModel.createTheaterScheme)
        dataModel.userInfo?.let { fragment.bindUserProfile(it) }
        // A missing section counts as zero, so null characters gives a message count of 0.
        fragment.setMessageCount(dataModel.characters?.total ?: 0)
        fragment.setFansCount(dataModel.theaters?.total ?: 0)
        fragment.setBadgeCount(dataModel.mail?.unread ?: 0)
    }

    override fun onProfileLoadFailed(error: String?) {
        fragment.refreshUserInfo()
    }
}
