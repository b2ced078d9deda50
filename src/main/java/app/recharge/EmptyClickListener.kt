/*
 * Dialog button listener that ignores every click.
 */
package app.recharge

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog

class EmptyClickListener : BdAlertDialog.OnButtonClickListener {
    override fun onButtonClick(view: View) = Unit
}
