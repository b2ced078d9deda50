package app.profile.homepage

import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.dralatec.profile.view.UserProfileMainContentView.OnRefreshListener

/** Reloads the profile on refresh, then passes the current connectivity to the main content view. */
internal class RetryListener(private val fragment: PersonalHomepageFragment) : OnRefreshListener {

    override fun onRefresh() {
        fragment.loadProfile {
            // Runs inside the loadProfile callback; the safe call skips the update when the main
            // content view is absent.
            fragment.getMainContentView()?.hideHeader(NetWorkUtils.i())
        }
    }
}
