/*
 * Builds a loading dialog that neither the back key nor an outside touch can cancel, so only an
 * explicit dismiss closes it. Its window has no title, a transparent background and no dimming.
 * The content is an inflated layout whose tip text view stays as it is until showTip sets a string
 * resource on it and makes it visible.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes

class LoadingDialog(private val context: Context) : Dialog(context){

    private val rootView: View
    private val tipsView: TextView

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 设置窗口背景为透明
        val window = window
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A dim amount of 0 leaves the screen behind the dialog unshaded.
            setDimAmount(0f)
        }

        // loading dialog layout
        rootView = LayoutInflater.from(context).inflate(2132213959, null)
        // tips text view
        tipsView = rootView.findViewById(2131429944)
        setContentView(rootView)
    }

    fun showTip(@StringRes tipsId: Int) {
        tipsView.setText(tipsId)
        tipsView.visibility = View.VISIBLE
    }
}
