/*
 * Shows a single-choice list in a bottom sheet dialog. Callers supply the adapter, the title and
 * the confirm callback, and each is passed to one selection view that is built lazily. Showing and
 * dismissing both reset the view to idle. Whether a valid selection exists decides whether closing
 * cancels the dialog.
 */
package chat.landing.relation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.baidu.dralatec.chat.landing.relation.widget.IxvaTraRelationSelectView

import dialog.BaseBottomSheetDialog

import selector.SingleSelectAdapter

class IxvaTraRelationSelectDialog constructor(context: Context) : BaseBottomSheetDialog(context, 2131624166) {

    /**
     * The view is built on first use of selectView, so every setter and the content view share
     * this one instance.
     */
    private val selectViewLazy = lazy {
        IxvaTraRelationSelectView(context)
    }

    val isSelectionValid: Boolean
        get() = selectView.isSubmitReady()

    fun setAdapter(adapter: SingleSelectAdapter) {
        selectView.setAdapter(adapter)
    }

    /**
     * The callback takes Any?, so the receiver must check and cast the value itself.
     */
    fun setConfirmClickCallback(callback: ((Any?) -> Unit)?) {
        selectView.setConfirmClickCallback(callback)
    }

    fun setTitle(title: String) {
        selectView.setTitle(title)
    }

    /**
     * The view is reset on both show and dismiss, so a reopened dialog starts idle however it was
     * closed.
     */
    override fun onDialogShow() {
        selectView.showIdle()
    }

    override fun onDialogDismiss() {
        selectView.showIdle()
    }

    // Closing cancels the dialog only while nothing valid is selected.
    override fun shouldCancelOnClose(): Boolean {
        return !isSelectionValid
    }

    /**
     * The sheet spans the full width, and its height comes from a different dimension resource
     * than the input dialog uses.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelOffset(2131231809)
        )
    }

    override fun createContentView(): View {
        return selectView
    }

    val selectView: IxvaTraRelationSelectView by selectViewLazy
}
