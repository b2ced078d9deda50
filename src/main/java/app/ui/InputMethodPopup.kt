/*
 * Keeps a zero-width, full-height popup over the activity's content so that a global layout
 * listener can measure the soft keyboard. anchorToContent finds android.R.id.content and posts
 * showOnAttach, which registers the listener and shows the popup once the anchor has a window
 * token; hide removes the listener and dismisses. On each layout pass computeImeHeight works out
 * the height two ways, from the visible display frame and from window insets, and keeps the
 * larger. It reports visibility and height to ImeStatus, and notifies listeners only when the
 * height differs from the last one delivered.
 */
package app.ui

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.dralatec.LoggerFactory as Logger

class InputMethodPopup (val activity: Activity) : PopupWindow(activity) {
    /**
     * 全局布局容器，也是 PopupWindow 的RootView
     */
    private val contentLayout by lazy(ContentLayoutFactory(this))
    /**
     * Starts at -1 so that a first computed height of 0 still reaches the listeners.
     */
    private var lastImeHeight = -1
    private val listeners = ArrayList<KeyboardHeightListener>()
    private var anchorView: View? = null
    /**
     * One shared instance, so that the listener added in showOnAttach is the same object that hide
     * removes.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { computeImeHeight() }

    init {
        contentView = contentLayout

        // 设置弹窗参数
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width takes no horizontal space, while full height with ADJUST_RESIZE lets the
        // popup's visible frame shrink above the keyboard.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun addListener(listener: KeyboardHeightListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: KeyboardHeightListener) {
        listeners.remove(listener)
    }

    /**
     * 添加布局监听并显示弹窗
     */
    private fun showOnAttach() {
        val onGlobalLayoutListener = createLayoutListener()
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        // Showing needs the anchor's window token; without it the listener is still registered but
        // the popup stays hidden.
        if (!isShowing && anchorView?.windowToken != null) {
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    /**
     * 重新计算键盘高度
     */
    fun computeImeHeight() {
        val displaySize = Point()
        activity.windowManager.defaultDisplay.getSize(displaySize)

        val imeFrame = Rect()
        contentLayout.getWindowVisibleDisplayFrame(imeFrame)
        val orientation = activity.resources.configuration.orientation

        // 加上顶部异形屏区域的高度
        val cutoutHeight = getDisplayCutoutHeight()
        // Example: a display height of 2000, a cutout of 80 and a frame bottom of 1200 give 880.
        var imeHeight = displaySize.y + cutoutHeight - imeFrame.bottom
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        var imeInsetsHeight = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0

        // insets 中的键盘高度需要减掉导航栏高度
        if (imeInsetsHeight > 0) {
            val navBarH = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            if (navBarH > 0) {
                // Example: an ime inset of 900 over a 120 navigation bar leaves 780.
                imeInsetsHeight -= navBarH
            }
        }

        Logger.getInstance().d("input_trace", "$imeHeight = ${displaySize.y} + ${getDisplayCutoutHeight()} - ${imeFrame.bottom}, insets imeHeight: $imeInsetsHeight")
        // 取两种计算结果中的较大值
        if (imeInsetsHeight > imeHeight) {
            imeHeight = imeInsetsHeight
        }
        // Visibility is updated on every pass, but height only when positive, so ImeStatus is
        // never given a zero height.
        ImeStatus.updateVisibility(if (imeHeight > 0) 1 else 0)
        if (imeHeight > 0) {
            ImeStatus.updateHeight(imeHeight)
        }

        // Unchanged heights stop here, so listeners hear only about changes.
        if (imeHeight == lastImeHeight) {
            return
        }

        notifyListeners(imeHeight, orientation)
        lastImeHeight = imeHeight
    }

    /**
     * 获取异形屏高度
     */
    private fun getDisplayCutoutHeight(): Int {
        val decorView = activity.window.decorView ?: return 0
        val version = Build.VERSION.SDK_INT // 安卓版本号
        var height = 0
        val insets = decorView.rootWindowInsets ?: return 0
        if (version < Build.VERSION_CODES.P) { // 9.0以下
            return 0
        } else { // 9.0及以上
            insets.displayCutout?.let {
                val rectList = it.boundingRects
                for (i in rectList.indices) {
                    val rect = rectList[i]
                    if (rect.top == 0) { // 只统计位于顶部的异形区域
                        // Because top is 0, each top cutout adds its bottom edge, and several top
                        // cutouts are summed.
                        height += rect.bottom - rect.top
                    }
                }
            }
        }
        return height
    }

    /**
     * 获取全局布局监听
     */
    private fun createLayoutListener() =
        layoutListener

    private fun notifyListeners(height: Int, orientation: Int) {
        // Listeners are called in the order they were added.
        listeners.forEach { listener -> listener.onHeightChanged(height) }
    }

    /**
     * 移除布局监听并关闭弹窗
     */
    fun hide() {
        val onGlobalLayoutListener = createLayoutListener()
        contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        dismiss()
    }

    fun anchorToContent() {
        anchorView = activity.findViewById(android.R.id.content)
        // Posting runs showOnAttach later on the view's queue, which gives the anchor time to
        // attach so that the window token check can pass.
        anchorView?.post { showOnAttach() }
    }
}
