package presenter

import android.content.Context
import android.content.Intent
import android.view.View
import app.widget.LoadingDialog

/**
 * The logic of one page whose activity hands it its lifecycle: onCreate gives it the intent,
 * finish closes the page through [onFinish], and a loading dialog covers a request.
 */
abstract class BasePresenter(private val context: Context, private val rootView: View) {

    var onFinish: (() -> Unit)? = null

    private var loading: LoadingDialog? = null

    open fun onCreate(intent: Intent?) {
        onIntentReceived(intent)
    }

    open fun onIntentReceived(intent: Intent?) {}

    open fun onNewIntent(intent: Intent?) {}

    open fun onResume() = onResume2()

    open fun onResume2() {}

    open fun onPause() = onPause2()

    open fun onPause2() {}

    open fun onDestroy() {
        hideLoading()
        onDestroy2()
    }

    open fun onDestroy2() {}

    fun finish() {
        onFinish?.invoke()
    }

    fun showLoading() {
        if (loading?.isShowing == true) return
        loading = LoadingDialog(context).also { it.show() }
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }
}
