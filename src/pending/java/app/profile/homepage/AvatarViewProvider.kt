/*
 * Resolves the SimpleDraweeView with id sdv_avatar from the fragment each time it is invoked, as a
 * nullable value.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import com.facebook.drawee.view.SimpleDraweeView

internal class AvatarViewProvider(private val fragment: PersonalHomepageFragment) : () -> SimpleDraweeView? {

    override fun invoke(): SimpleDraweeView? = fragment.findChildView<SimpleDraweeView>(R.id.sdv_avatar)
}
