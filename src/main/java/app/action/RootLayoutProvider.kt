/*
 * Returns, on each call, the FrameLayout found by id rootContainerView inside the fragment's
 * rootContainerView.
 */
package app.action

import com.wantalk.dralatec.R

import android.widget.FrameLayout

class RootLayoutProvider(private var fragment: ShareFragment) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return fragment.rootContainerView.findViewById(R.id.rootContainerView)
    }
}
