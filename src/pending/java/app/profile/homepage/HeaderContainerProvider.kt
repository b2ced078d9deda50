/*
 * Returns the fragment's view with id vg_profile_subscribe, or null, looked up anew per call.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import android.view.View

internal class HeaderContainerProvider(private val fragment: PersonalHomepageFragment) : () -> View? {

    override fun invoke(): View? = fragment.findChildView<View>(R.id.vg_profile_subscribe)
}
