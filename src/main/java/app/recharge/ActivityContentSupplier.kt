package app.recharge

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Yields null when the context isn't an Activity or the frame has no child.
 */
class ActivityContentSupplier(val controller: CoinRechargePopup) : Function0<View?> {
    // First child of the activity's content frame, if the context is an activity
    override operator fun invoke(): View? {
        val activity = controller.context as? Activity
        val domView = activity?.findViewById<ViewGroup?>(android.R.id.content)
        return domView?.getChildAt(0)
    }
}
