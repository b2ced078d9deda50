package app.share2

import com.wantalk.dralatec.R

import appcontext.AppContextHolder
import app.label.Label
import app.label.toFlagged
import app.label.toPlain
import app.label.withType
import app.ui.util.showToastByIdWithDuration
import callback.BooleanCallback
import com.baidu.android.util.concurrent.UiThreadUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ShareImageTask {
    /**
     * These are stateless singletons, so the same Runnable can be posted again and again.
     * ShowRetryToast and ShowNetworkErrorToast show the same message.
     */
    internal object ShowRetryToast : Runnable {
        override fun run() {
            showToastByIdWithDuration(
                AppContextHolder.getApplication(),
                R.string.err_network_common,
                true
            )
        }
    }

    internal object ShowNetworkErrorToast : Runnable {
        override fun run() {
            showToastByIdWithDuration(
                AppContextHolder.getApplication(),
                R.string.err_network_common,
                true
            )
        }
    }

    internal object ShowErrorToast : Runnable {
        override fun run() {
            showToastByIdWithDuration(
                AppContextHolder.getApplication(),
                R.string.err_common,
                true
            )
        }
    }

    /**
     * Turns a BooleanCallback into a result for a suspended coroutine. True gives the request
     * flagged; false gives a plain copy.
     */
    private class DelayedResultCallback(
        private val request: Label,
        private val continuation: CancellableContinuation<Label>
    ) :
        BooleanCallback {
        override fun onResult(result: Boolean) {
            val resultLabel: Label = if (result) {
                request.toFlagged()
            } else {
                // The toast goes to the main thread 100 ms later. The result label does not wait
                // for it.
                UiThreadUtils.getMainHandler().postDelayed(ShowRetryToast, 100)
                request.toPlain().withType(48)
            }
            // Resume only if the waiting coroutine has not been cancelled
            if (continuation.isActive) {
                continuation.resume(resultLabel)
            }
        }
    }
}
