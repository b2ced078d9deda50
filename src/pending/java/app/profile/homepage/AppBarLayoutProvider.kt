/*
 * Looks up the AppBarLayout with id config_target through the fragment on each call and may return
 * null.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import com.google.android.material.appbar.AppBarLayout

internal class AppBarLayoutProvider(private val fragment: PersonalHomepageFragment) : () -> AppBarLayout? {

    override fun invoke(): AppBarLayout? = fragment.findChildView<AppBarLayout>(R.id.config_target)
}
