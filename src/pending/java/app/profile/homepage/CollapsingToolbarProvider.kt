/*
 * Looks up the fragment's CollapsingToolbarLayout under id sync_status_key on each invocation,
 * returning a nullable reference rather than a cached one.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import com.google.android.material.appbar.CollapsingToolbarLayout

internal class CollapsingToolbarProvider(private val fragment: PersonalHomepageFragment) : () -> CollapsingToolbarLayout? {

    override fun invoke(): CollapsingToolbarLayout? = fragment.findChildView<CollapsingToolbarLayout>(R.id.sync_status_key)
}
