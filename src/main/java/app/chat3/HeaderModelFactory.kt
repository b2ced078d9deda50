/*
 * Each invocation builds a new ProfileNetCenter from the fragment's safeContext.
 */
package app.chat3

import app.profile.network.ProfileNetCenter

internal class HeaderModelFactory(
    private val fragment: UserCenterFragment
) : () -> ProfileNetCenter {
    override fun invoke() = ProfileNetCenter(fragment.safeContext)
}
