/*
 * Keeps one selection popup at a time: a full-screen transparent mask in a PopupWindow, tied to
 * the current SelectHelper. replaceHelper deactivates the previous helper and closes its window.
 * It then builds a new window with showNormal and shows it with showPopup, anchored to the
 * helper's anchor view or its text view. While locked, dismissPopup only sets pendingDismiss, and
 * the lock holder must act on it later. A real dismiss clears the helper, window and mask
 * references, so isShowing becomes false.
 */
package selectpopup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo

/**
 * 全局唯一的 SelectPopupManager
 */
object SelectPopupManager {
    var popupWindow: PopupWindow? = null
    var maskView: View? = null
    var currentHelper: SelectHelper? = null

    var posX: Float = 0f
    var posY: Float = 0f

    private val touchLocation = IntArray(2)

    private var wasShowing = false
    private var wasLocked = false

    var downX = 0f
        private set
    var downY = 0f
        private set

    private var locked = false
    private var pendingDismiss = false

    private val touchInterceptor: View.OnTouchListener = SelectPopupTouchInterceptor()

    /**
     * Builds the window but does not show it, so callers must follow with showPopup. currentHelper
     * is set before the window exists.
     */
    private fun showNormal(helper: SelectHelper) {
        currentHelper = helper
        popupWindow = null

        val textView = helper.textView
        val context = textView.context

        // 覆盖整个屏幕的透明遮罩
        val maskLayout = View(context)
        val screenWidth = ScreenInfo.getDisplayWidth(context)
        val screenHeight = ScreenInfo.getDisplayHeight(context)
        val maskParams = ViewGroup.LayoutParams(screenWidth, screenHeight)

        maskLayout.setOnLongClickListener(SelectPopupLongClickListener())

        maskLayout.layoutParams = maskParams
        maskLayout.setBackgroundColor(Color.TRANSPARENT)

        popupWindow = PopupWindow(maskLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        popupWindow?.let {
            // With clipping disabled, the window may extend beyond the screen bounds.
            it.isClippingEnabled = false
            // Every touch on the mask passes through touchInterceptor first.
            it.setTouchInterceptor(touchInterceptor)
            it.contentView.hasWindowFocus()
        }

        popupWindow?.setOnDismissListener(SelectPopupDismissListener())
    }

    fun replaceHelper(selectHelper: SelectHelper) {
        currentHelper?.let {
            it.clearHighlight()
            it.setActive(false)
        }

        // Dismiss before showNormal, which overwrites popupWindow and currentHelper.
        // While locked, dismissPopup only marks a pending dismiss, so the old window is closed directly.
        if (locked) {
            popupWindow?.let { if (it.isShowing) it.dismiss() }
        } else {
            dismissPopup()
        }
        showNormal(selectHelper)
        showPopup()
    }

    /**
     * True only while a helper is set and its window is showing; it is false once dismissPopup
     * nulls both.
     */
    fun isShowing() = currentHelper != null && popupWindow?.isShowing == true

    fun isLocked() = locked

    fun isPendingDismiss() = pendingDismiss

    fun showPopup() {
        val helper = currentHelper ?: return
        val textView = helper.textView ?: return

        // A null window makes this comparison false, so nothing is shown until showNormal has
        // built one.
        if (popupWindow?.isShowing == false) {
            val anchorView = helper.anchorView
            if (anchorView != null) {
                // The window is placed at 0,0 from the top-left; the view only supplies the window
                // token.
                popupWindow?.showAtLocation(anchorView, Gravity.TOP or Gravity.LEFT, 0, 0)
            } else {
                popupWindow?.showAtLocation(textView, Gravity.TOP or Gravity.LEFT, 0, 0)
            }
        }

    }

    fun dismissPopup() {
        // 锁定时只记录待关闭，不立即关闭
        if (locked) {
            pendingDismiss = true
            return
        }

        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        currentHelper = null
        popupWindow = null
        maskView = null

        // Also resets the stored touch location, while locked and pendingDismiss keep their
        // values.
        touchLocation.fill(0)
    }

    fun setPendingDismiss(value: Boolean) {
        pendingDismiss = value
    }

    /**
     * Unlocking does not carry out a pending dismiss; callers must check isPendingDismiss and call
     * dismissPopup themselves.
     */
    fun setLocked(value: Boolean) {
        locked = value
    }

    @JvmStatic
    fun resetAll2() {
        // Same as dismissPopup, so while locked it too only marks a pending dismiss.
        dismissPopup()
    }
}
