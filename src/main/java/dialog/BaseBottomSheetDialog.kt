/*
 * Builds a bottom sheet dialog from a subclass's content view and layout params, with a
 * transparent full-width window and a sheet meant to open expanded. onCreate sets up the window,
 * then the content, then the show and dismiss listeners. The static bridge methods take a dialog
 * and call its onShown and onDismissed hooks. Closing by back press or the close button cancels
 * only when shouldCancelOnClose allows it. The behavior field stays null until setupContentView
 * runs.
 */
package dialog

import com.wantalk.dralatec.R

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import keyboard.KeyboardUtils

abstract class BaseBottomSheetDialog : BottomSheetDialog, DialogCallback {
    @JvmField
    var behavior: BottomSheetBehavior<*>? = null

    abstract fun shouldCancelOnClose(): Boolean
    abstract fun createContentView(): View
    abstract fun createLayoutParams(): ViewGroup.LayoutParams

    constructor(context: Context, theme: Int) : super(context, theme)

    override fun dismiss() {
        // Clearing focus and hiding the keyboard first keeps the soft keyboard from staying up
        // after the sheet is gone.
        val currentFocus: View? = getCurrentFocus()
        if (currentFocus is EditText) {
            val editText: EditText = currentFocus
            editText.clearFocus()
            KeyboardUtils.hideKeyboard(getContext(), editText)
        }
        super.dismiss()
    }

    open fun onDismissed() {}

    open fun onShown() {}

    open fun onAttachHook() {}

    open fun onDetachHook() {}

    fun cancelIfCancelable() {
        if (shouldCancelOnClose()) {
            cancel()
        }
    }

    fun setupContentView() {
        val view: View = createContentView()
        setContentView(view, createLayoutParams())
        // BottomSheetDialog places the content inside its own container, and the behavior is
        // looked up on that parent, so this only works after setContentView.
        behavior = BottomSheetBehavior.from(view.parent as View) as BottomSheetBehavior<*>
        behavior!!.setHideable(true)
        // The close button is optional; a layout without this id simply gets no close handler.
        val findViewById: View? = findViewById<View>(R.id.dialog_container_close_img)
        if (findViewById != null) {
            findViewById.setOnClickListener { cancelIfCancelable() }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        cancelIfCancelable()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCanceledOnTouchOutside(true)
        // Being non-cancelable stops the base dialog from cancelling on back press by itself, so
        // cancellation goes through cancelIfCancelable.
        setCancelable(false)
        setupWindow()
        setupContentView()
        setOnShowListener(DialogShowListener(this))
        setOnDismissListener(DialogDismissListener(this))
    }

    companion object {
        @JvmStatic
        fun showBridge(dialog: BaseBottomSheetDialog, dialogInterface: DialogInterface) {
            // Open the sheet fully expanded once it is laid out
            dialog.createContentView().post {
                val behavior: BottomSheetBehavior<*>? = dialog.behavior
                if (behavior != null) {
                    behavior.setSkipCollapsed(true)
                    // Skipping collapsed keeps the sheet from stopping half-open.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            // onShown is called straight away, not after the posted expansion.
            dialog.onShown()
        }

        @JvmStatic
        fun dismissBridge(dialog: BaseBottomSheetDialog, dialogInterface: DialogInterface) {
            dialog.onDismissed()
        }
    }

    fun setupWindow() {
        val window: Window = getWindow() ?: return
        // The no-title feature must be requested before content is set, which is why
        // setupWindow runs before setupContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.getAttributes()?.let {
            val attributes: WindowManager.LayoutParams = it
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The background is transparent so the sheet's own shape shows, and a dim amount of
            // 0.5 darkens the content behind it by half.
            attributes.dimAmount = 0.5f
            window.setAttributes(attributes)
        }
    }

    /**
     * Has no effect until setupContentView has set behavior.
     */
    fun setSheetHideable(hideable: Boolean) {
        val behavior: BottomSheetBehavior<*>? = this.behavior
        if (behavior != null) {
            behavior.setHideable(hideable)
        }
    }
}
