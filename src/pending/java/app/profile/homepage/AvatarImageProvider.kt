/*
 * Returns the fragment's ImageView with id iv_profile_status_bar_back, or null, looking it up on
 * every call.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import android.widget.ImageView

internal class AvatarImageProvider(private val fragment: PersonalHomepageFragment) : () -> ImageView? {

    override fun invoke(): ImageView? = fragment.findChildView<ImageView>(R.id.iv_profile_status_bar_back)
}
