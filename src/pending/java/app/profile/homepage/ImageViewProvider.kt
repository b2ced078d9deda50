/*
 * Fetches the ImageView with id iv_profile_status_bar_back, the same view id that
 * AvatarImageProvider resolves.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import android.widget.ImageView

internal class ImageViewProvider(private val fragment: PersonalHomepageFragment) : () -> ImageView? {

    override fun invoke(): ImageView? = fragment.findChildView<ImageView>(R.id.iv_profile_status_bar_back)
}
