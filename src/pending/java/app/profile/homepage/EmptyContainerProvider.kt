/*
 * Fetches the FrameLayout with id bls_eligible_bot_info from the fragment on each invocation, as a
 * nullable value.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import android.widget.FrameLayout

internal class EmptyContainerProvider(private val fragment: PersonalHomepageFragment) : () -> FrameLayout? {

    override fun invoke(): FrameLayout? = fragment.findChildView<FrameLayout>(R.id.bls_eligible_bot_info)
}
