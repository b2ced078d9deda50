/*
 * Resolves the FrameLayout with id rv_char_list through the fragment, and the lookup runs on every
 * call.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import android.widget.FrameLayout

internal class ContentContainerProvider(private val fragment: PersonalHomepageFragment) : () -> FrameLayout? {

    override fun invoke(): FrameLayout? = fragment.findChildView<FrameLayout>(R.id.rv_char_list)
}
