/*
 * A popup window drops down below an anchor view, and tapping its content closes it and opens an
 * exit confirmation action sheet. The init block sets the window flags and inflates the layout.
 * showAtAnchor makes the window and its root layouts transparent, adds a pre-draw listener tied to
 * the anchor, and then shows the popup. The sheet only appears when the context is an Activity.
 */
package app.popup

import com.wantalk.dralatec.R

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.baidu.android.ext.widget.BdContentPopupWindow
import app.dialog2.ActionSheetDialog
import app.ui.util.DialogManager
import app.ui.util.setPressedAlpha

class AnchorPopup(context: Context, uk: String) : BdContentPopupWindow(context) {

    /** 内容View */
    private var contentView: View? = null

    init {
        super.setFocusable(true)
        super.setOutsideTouchable(true)
        // Turning clipping off lets the popup window extend past the screen edges instead of being
        // pushed back inside them.
        super.setClippingEnabled(false)
        val rootView = View.inflate(context, R.layout.popup_layout_anchor, null)
        contentView = rootView.findViewById(R.id.content_view)
        setContentLayout(rootView)
        // 点击后隐藏弹层并弹出确认对话框
        contentView?.setOnClickListener {
            // The popup is dismissed first, so it is already closed when the confirmation sheet
            // appears.
            dismiss()
            showConfirmDialog()
        }
    }

    private fun clearBackgrounds(){
        // 清除 root view 和弹层根布局本身的背景
        (getPopupRootView().findViewById<View>(R.id.root_view) as ViewGroup).background = null
        getPopupRootView().background = null
    }

    /**
     * 获取view的窗口坐标
     */
    fun getViewLocation(view: View): IntArray {
        val xy = IntArray(2)
        // The view's position relative to its window is written as x at index 0 and y at index 1.
        view.getLocationInWindow(xy)
        return xy
    }

    val screenWidth: Int
        get() = mContext.resources.displayMetrics.widthPixels

    /**
     * 监听弹层根布局的 onPreDraw 回调
     */
    private fun observeLayout(anchor: View?) {
        // Every call adds another listener to the root view's tree observer.
        getPopupRootView().viewTreeObserver.addOnPreDrawListener(PopupAnchorListener(this, anchor))
    }

    /**
     * 展示提示对话框
     */
    private fun showConfirmDialog() {
        val halfAlertDialog = ActionSheetDialog(mContext)
        halfAlertDialog.iconRes = R.drawable.meta_permission_request_icon
        halfAlertDialog.message = mContext.getString(R.string.mp_exit_dialog_message)
        halfAlertDialog.topText = mContext.getString(R.string.str_ok)
        halfAlertDialog.middleText = mContext.getString(R.string.str_cancel)
        halfAlertDialog.actionListener = ExitConfirmCallback(this)
        // 只有在 Activity 中才展示对话框
        val activity = mContext as? Activity
        if (activity != null) {
            DialogManager.show(halfAlertDialog, activity)
        }
    }

    fun showAtAnchor(anchor: View) {
        contentView?.setPressedAlpha()
        // ColorDrawable(0) is fully transparent, so the window background draws nothing.
        setBackgroundDrawable(ColorDrawable(0))
        clearBackgrounds()

        // The observer is added before showAsDropDown, so it is in place for the first pre-draw
        // pass after the window is shown.
        observeLayout(anchor)
        showAsDropDown(anchor)
    }
}
