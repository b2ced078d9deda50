/*
 * Bottom sheet that shows a SharePanelController's view. init sets the window to full width at the
 * bottom with a dimmed background, installs the controller's view and sets the controller's
 * resultListener to an adapter wrapping this dialog. show() calls showPanel on the controller
 * after the dialog itself is shown. dismissOnCallback and forwardDismiss close the dialog.
 */
package app.callback2

import com.wantalk.dralatec.R

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShareDialog(
    context: Context,
    val shareContainer: SharePanelController,
) : BottomSheetDialog(context, R.style.Theme) {
    override fun show() {
        // The dialog is shown first, so showPanel runs while the dialog is already visible.
        super.show()
        shareContainer.showPanel()
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.navigationBarColor = context.getColor(R.color.color_white)
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            dimAmount = 0.5f
        }
        setContentView(shareContainer.getView())
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        shareContainer.resultListener = HelperCallbackAdapter(this)
    }

    companion object {
        @JvmStatic
        fun dismissOnCallback(dialog: ShareDialog, success: Boolean, reason: String) {
            dialog.dismiss()
        }
    }
}
/**
 * Extension form of dismissOnCallback, so Kotlin callers and Java callers of the static method
 * take the same dismiss path.
 */
fun ShareDialog.forwardDismiss(success: Boolean, reason: String) {
    ShareDialog.dismissOnCallback(this, success, reason)
}
