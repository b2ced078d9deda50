/*
 * Resolves the UserProfileHeaderView with id profile_header_view from the fragment on each call,
 * and the result may be null.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import com.baidu.dralatec.profile.view.UserProfileHeaderView

internal class HeaderViewProvider(private val fragment: PersonalHomepageFragment) : () -> UserProfileHeaderView? {

    override fun invoke(): UserProfileHeaderView? = fragment.findChildView<UserProfileHeaderView>(R.id.profile_header_view)
}
