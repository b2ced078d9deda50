/*
 * Creates a KeyboardHeightTracker for the fragment's activity. A new PanelCallback routes the
 * tracker's events back to the same fragment.
 */
package app.input2

import input.fragment.KeyboardHeightTracker

internal class PanelFactory(
    private val fragment: InputFragment
) : () -> KeyboardHeightTracker {
    override fun invoke(): KeyboardHeightTracker {
        return KeyboardHeightTracker(fragment.activity, PanelCallback(fragment))
    }
}
