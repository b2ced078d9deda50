/*
 * Shows a BubbleContentView as a popup just below an anchor view, set a fixed distance in from the
 * screen's right edge, with its up arrow moved to point at the anchor. setAnchor records the
 * anchor and the Activity content root that serves as parent for showAtLocation. setBubbleContent
 * supplies the view to show. showAfterLayout needs an anchor, since its work is posted to the
 * anchor.
 */
package bubble

import android.app.Activity
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.baidu.dralatec.home.discover.view.BubbleContentView
import util.DensityUtils

class BubblePopup : PopupWindow() {
    private var parentView: View? = null
    private var anchorView: View? = null
    private var contentView: BubbleContentView? = null

    init {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        isFocusable = true
        // With clipping off, the popup may extend past the screen edges.
        isClippingEnabled = false
        setOutsideTouchable(true)
    }

    private fun findContentRoot(view: View): ViewGroup? {
        var context = view.context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        return if (context is Activity) {
            // Wrapped contexts are unwrapped to reach the Activity; a context with no Activity
            // behind it leaves the parent null.
            context.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        } else {
            null
        }
    }

    fun setAnchor(anchor: View?) {
        // A null anchor is ignored, so the earlier anchor and parent stay in place.
        if (anchor == null) return
        this.anchorView = anchor
        this.parentView = findContentRoot(anchor)
    }

    fun setBubbleContent(content: BubbleContentView?) {
        this.contentView = content
        setContentView(content)
    }

    fun showAfterLayout(referenceX: Int) {
        // Posted so the anchor has been laid out and its position on screen is known
        anchorView?.post {
            contentView?.updateStyle(referenceX)
            val position = IntArray(2)
            val anchorLocation = IntArray(2)
            anchorView?.getLocationOnScreen(anchorLocation)
            val anchorHeight = anchorView?.height
                ?: getContentView().resources.getDimensionPixelOffset(2131232202)
            // The top edge sits 3dp below the anchor's bottom: an anchor at y=400 and 100px tall,
            // at density 2, gives 400+100+6=506.
            position[1] = anchorLocation[1] + anchorHeight + DensityUtils.dpToPx(3).toInt()
            // This leaves 128dp plus 10dp to the right edge: on a 1080px screen at density 3,
            // x=1080-384-30=666.
            position[0] = (getContentView().resources.displayMetrics.widthPixels -
                DensityUtils.dpToPx(128) - DensityUtils.dpToPx(10)).toInt()
            // Line the arrow up with the anchor's horizontal position
            val arrowParams = contentView?.arrowUp?.layoutParams as? RelativeLayout.LayoutParams
            if (arrowParams != null) {
                // The margin is measured from the screen's right edge: an anchor at x=900 on a
                // 1080px screen at density 3 gives 1080-900-66-30=84px.
                arrowParams.marginEnd = (getContentView().resources.displayMetrics.widthPixels -
                    anchorLocation[0] - DensityUtils.dpToPx(22) - DensityUtils.dpToPx(10)).toInt()
                contentView?.arrowUp?.layoutParams = arrowParams
            }
            showAtLocation(parentView, Gravity.NO_GRAVITY, position[0], position[1])
            contentView?.arrowUp?.visibility = View.VISIBLE
            contentView?.arrowUp?.setDirection(2)
        }
    }
}
