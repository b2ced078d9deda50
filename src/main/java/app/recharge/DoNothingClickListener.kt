/*
 * Dialog click handler with an empty a(view), so clicks trigger nothing.
 */
package app.recharge

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog

/**
 * 空实现点击监听器，点击后不执行任何业务逻辑
 */
class DoNothingClickListener : BdAlertDialog.d {
    override fun a(view: View) {}
}
