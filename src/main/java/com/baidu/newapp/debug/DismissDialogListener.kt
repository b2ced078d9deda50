package com.baidu.newapp.debug

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import kotlin.jvm.internal.Ref

/** Dismisses the dialog held by [dialogRef], if it has been created. */
class DismissDialogListener(@JvmField val dialogRef: Ref.ObjectRef<BdAlertDialog?>) : BdAlertDialog.OnDialogClickListener {

    override fun onClick(view: View) {
        // Read at click time, so a dialog assigned after construction is still dismissed.
        val bdAlertDialog = this.dialogRef.element
        if (bdAlertDialog != null) {
            bdAlertDialog.dismiss()
        }
    }
}
