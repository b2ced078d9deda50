/*
 * Measures the soft keyboard height with a zero-width, full-height popup whose window resizes when
 * the input method appears. showPopup posts to the activity's content view, registers a global
 * layout listener and shows the popup once a window token exists. Each layout pass compares the
 * popup's height with a baseline taken on the first pass and notifies listeners when that
 * difference changes. hidePopup removes the listener and dismisses, so a later showPopup can
 * attach again.
 */
package app.text3

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.link.bridge.LoggerLocator
import kotlin.math.abs

/**
 * 键盘高度变化popup组件
 */
class KeyboardHeightPopup(private val activity: Activity) : PopupWindow(activity) {
    private val contentLayout by lazy {
        FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.parseColor("#ff0000"))
        }
    }

    private val listeners = ArrayList<KeyboardHeightListener>()

    init {
        contentView = contentLayout
        // ADJUST_RESIZE makes the popup's window shrink by the keyboard's height, which is the
        // change the layout listener measures.
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width keeps the popup off screen visually, while its height still follows the
        // resized window.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
    }

    fun addListener(listener: KeyboardHeightListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: KeyboardHeightListener) {
        listeners.remove(listener)
    }

    private var baseHeight: Int = 0

    /**
     * Starting at -1 ensures the first computed difference, even zero, reaches the listeners.
     */
    private var lastHeightDiff: Int = -1

    /**
     * Layout height seen on the previous pass.
     */
    private var lastLayoutHeight: Int = 0

    private fun computeKeyboardHeight() {
        val layoutHeight = contentLayout.height
        // The first pass records the current height as the keyboard-hidden baseline; if that
        // height is 0, the baseline is taken again on the next pass.
        if (baseHeight == 0) {
            baseHeight = layoutHeight
            lastLayoutHeight = layoutHeight
        }
        val naviHeight = getNavigationBarHeight(activity)
        val heightInc = (layoutHeight - lastLayoutHeight)
        lastLayoutHeight = layoutHeight
        // A change exactly equal to the navigation bar height shifts the baseline instead of
        // counting as keyboard movement. Example: with baseline 2000 and bar 120, a height drop to
        // 1880 moves the baseline to 1880, so the difference stays 0.
        if (heightInc == naviHeight) {
            baseHeight += naviHeight
        } else if (heightInc == -naviHeight) {
            baseHeight -= naviHeight
        }
        val diffHeight = abs(layoutHeight - baseHeight)
        LoggerLocator.getLogger().d("input_trace", "heightDifference, $diffHeight")
        if (diffHeight != lastHeightDiff) {
            notifyHeightChanged(diffHeight, activity.resources.configuration.orientation)
        }
        lastHeightDiff = diffHeight
    }

    fun getNavigationBarHeight(context: Context): Int {
        try {
            // Only checks that the config_showNavigationBar resource exists, not its value. The
            // method returns 0 if that resource is absent or any lookup throws.
            if (context.resources.getIdentifier(
                    "config_showNavigationBar",
                    "bool",
                    "android"
                ) != 0
            ) {
                val res: Int =
                    context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                return context.resources.getDimensionPixelSize(res)
            }
        } catch (e: Exception) {

        }

        return 0
    }

    private val globalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener { computeKeyboardHeight() }
    }

    private fun notifyHeightChanged(height: Int, orientation: Int) {
        listeners.forEach { it.onHeightChanged(height) }
    }

    private var attached = false;

    private var anchorView: View? = null;

    fun hidePopup() {
        attached = false
        contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        dismiss()
    }

    fun showPopup() {
        if (attached) {
            return
        }
        attached = true
        anchorView = activity.findViewById(android.R.id.content)
        // Posting defers the work until the content view is laid out. The listener is added even
        // when no window token exists yet and the popup is not shown.
        anchorView?.post {
            contentLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            if (!isShowing) {
                if (anchorView?.windowToken != null) {
                    showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
                }
            }
        }
    }


}
