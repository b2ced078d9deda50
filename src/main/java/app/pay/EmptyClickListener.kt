/*
 * Dialog item click listener that ignores every click it receives.
 */
package app.pay

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog

internal class EmptyClickListener : BdAlertDialog.OnItemClickListener {
    override fun onClick(view: View) {}
}
