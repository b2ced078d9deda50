/*
 * Builds a new ProfileNetCenter from the fragment's resolved context each time it is invoked.
 */
package app.profile.homepage

import app.profile.network.ProfileNetCenter

internal class StateHolderProvider(private val fragment: PersonalHomepageFragment) : () -> ProfileNetCenter {

    override fun invoke(): ProfileNetCenter = ProfileNetCenter(fragment.resolveContext())
}
