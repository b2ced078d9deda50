/*
 * Another dialog item click listener whose onClick leaves the view untouched.
 */
package app.pay

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog

internal class EmptyDialogClickListener() : BdAlertDialog.OnItemClickListener {
    override fun onClick(view: View) {}
}
