package homepagelistener

import com.google.android.material.appbar.AppBarLayout

/**
 * Told by a user's home page when it wants to close (its back button) and how far its app bar sits
 * below the status bar. Hosts name the close call differently; the default hands it on.
 */
interface ProfileListener {

    fun onBackClick() = onClose()

    fun onClose() {}

    fun onStatusBarInset(appBarLayout: AppBarLayout?, statusBarHeight: Int) {}
}
