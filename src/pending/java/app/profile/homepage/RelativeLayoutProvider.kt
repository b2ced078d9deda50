/*
 * Fetches the RelativeLayout with id renew_modal_footer from the fragment on each invocation, as a
 * nullable value.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import android.widget.RelativeLayout

internal class RelativeLayoutProvider(private val fragment: PersonalHomepageFragment) : () -> RelativeLayout? {

    override fun invoke(): RelativeLayout? = fragment.findChildView<RelativeLayout>(R.id.renew_modal_footer)
}
