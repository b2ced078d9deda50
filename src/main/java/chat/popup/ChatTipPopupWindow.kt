/*
 * Shows a focusable popup below an anchor view that closes when touched outside. A tap on its
 * close view dismisses it and then opens a confirmation dialog. showAtAnchor first makes the
 * window and its content backgrounds transparent. It then adds a pre-draw listener and finally
 * shows the window as a drop-down. On every pre-draw while the popup is showing, that listener
 * recomputes the horizontal offset so the popup stays within the screen width.
 */
package chat.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.baidu.android.ext.widget.BdContentPopupWindow
import dialog.AlertDialogBuilder
import uikit.AnimationHelper
import uikit.DialogShower

class ChatTipPopupWindow(private val context: Context, uk: String) : BdContentPopupWindow(context) {
    private var closeView: View? = null

    init {
        setFocusable(true)
        setOutsideTouchable(true)
        // Disabling clipping lets the window extend past the screen edges instead of being pushed
        // back inside them.
        setClippingEnabled(false)
        View.inflate(context, 2132214243, null).apply {
            closeView = this.findViewById(2131428574)
            this@ChatTipPopupWindow.l(this)
            // If the close view is not found, closeView stays null and no close listener is set.
            closeView?.setOnClickListener { onCloseClicked(it) }
        }
    }

    private fun clearBackground() {
        g().findViewById<ViewGroup>(2131427938).background = null
        g().background = null
    }

    /**
     * The coordinates are relative to the anchor's window, not the screen; index 0 holds x.
     */
    private fun getLocationOnScreen(view: View) = IntArray(2).apply {
        view.getLocationInWindow(this)
    }

    private fun getScreenWidth() = context.resources.displayMetrics.widthPixels

    private fun observeLayout(view: View) {
        g().viewTreeObserver.addOnPreDrawListener {
            if (isShowing) {
                val anchorLocation = getLocationOnScreen(view)
                val contentWidth = g().width
                // Align to the anchor's right edge when centring would run past the screen
                val x = if (contentWidth > 0 && anchorLocation[0] + (view.width / 2) + (contentWidth / 2) > getScreenWidth()) {
                    -(contentWidth - view.width)
                } else {
                    (-(contentWidth - view.width)) / 2
                }
                // With content 200 and anchor 100 wide: anchor x 850 on a 1080 screen gives -50
                // (centred), and anchor x 950 gives -100 (right edges aligned). -1 keeps the
                // current size.
                update(view, x, 0, -1, -1)
            }
            // Returning true lets the pending draw go ahead after the update.
            true
        }
    }

    private fun showReportDialog() {
        AlertDialogBuilder(context).apply {
            title = context.getString(2131559296)
            content = context.getString(2131559295)
            positiveListener = { this@ChatTipPopupWindow.dismiss() }
        }.let { builder ->
            (context as? Activity)?.let { activity ->
                DialogShower.Companion.show(builder, activity)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        showReportDialog()
    }

    fun showAtAnchor(view: View) {
        // The animation starts before the window is shown.
        closeView?.let { AnimationHelper.playShowAnimation(it) }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clearBackground()
        observeLayout(view)
        showAsDropDown(view)
    }
}
