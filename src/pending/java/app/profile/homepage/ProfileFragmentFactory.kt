package app.profile.homepage

import android.os.Bundle

/**
 * Creates `PersonalHomepageFragment` instances from a UK.
 */
object ProfileFragmentFactory {
    /**
     * Readers of the arguments must use the same "uk" key.
     */
    fun newInstance(uk: String): PersonalHomepageFragment = PersonalHomepageFragment().apply {
        arguments = Bundle().apply { putString("uk", uk) }
    }
}
