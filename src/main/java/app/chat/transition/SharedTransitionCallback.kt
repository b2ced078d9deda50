/*
 * Restores visibility after a shared-element transition started by CharacterLauncher. When the
 * elements arrive, they and the author view hidden beforehand are shown again after short delays.
 * At the end, each Fresco view is made visible and its drawable is re-enabled, posted to run on a
 * later main-loop pass.
 */
package app.chat.transition

import android.app.SharedElementCallback
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView

// Makes the shared elements and the given view visible again once the transition has run
class SharedTransitionCallback(var view: View?) : SharedElementCallback() {

    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String>?,
        sharedElements: MutableList<View>?,
        sharedElementSnapshots: MutableList<View>?
    ) {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
        sharedElements?.forEach {
            (it as? SimpleDraweeView)?.let { view ->
                view.post {
                    view.visibility = View.VISIBLE
                    // Only a drawable that reports itself hidden is toggled, with restart true so
                    // any animation starts over.
                    if (!view.drawable.isVisible) {
                        view.drawable.setVisible(true, true)
                    }
                }
            }
        }
    }

    override fun onSharedElementsArrived(
        sharedElementNames: MutableList<String>?,
        sharedElements: MutableList<View>?,
        listener: SharedElementCallback.OnSharedElementsReadyListener?
    ) {
        super.onSharedElementsArrived(sharedElementNames, sharedElements, listener)
        sharedElements?.forEach {
            it.postDelayed({
                it.alpha = 1f
                it.visibility = View.VISIBLE
            }, 400)
        }
        view?.let { authorInfo ->
            authorInfo.postDelayed({ authorInfo.alpha = 1f }, 150)
        }
    }
}
