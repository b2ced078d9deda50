/*
 * Looks up the UserProfileMainContentView with id qrc_main_root through the fragment every time it
 * is invoked, returning a nullable reference.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import com.baidu.dralatec.profile.view.UserProfileMainContentView

internal class MainContentViewProvider(private val fragment: PersonalHomepageFragment) : () -> UserProfileMainContentView? {

    override fun invoke(): UserProfileMainContentView? = fragment.findChildView<UserProfileMainContentView>(R.id.qrc_main_root)
}
