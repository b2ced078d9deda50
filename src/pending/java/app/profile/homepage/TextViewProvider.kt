/*
 * Resolves the TextView with id tv_view_profile_text through the fragment on each call, as a
 * nullable value.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import android.widget.TextView

internal class TextViewProvider(private val fragment: PersonalHomepageFragment) : () -> TextView? {

    override fun invoke(): TextView? = fragment.findChildView<TextView>(R.id.tv_view_profile_text)
}
