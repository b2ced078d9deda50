/*
 * Suspending Activity extensions that show a dialog and pause the calling coroutine until the user
 * reacts. Each call builds the dialog, gives listeners the same continuation, then shows it, so
 * the first event decides the result. A button or action resumes the caller with 1 or 0. Closing
 * the dialog without a choice cancels the coroutine, and the caller sees a CancellationException.
 * The Res variants only resolve string IDs before delegating.
 */
package app.dialog2

import com.wantalk.dralatec.R

import android.app.Activity
import androidx.annotation.StringRes
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each ID is resolved with getString before anything is shown, so a bad ID throws before the
 * dialog exists.
 */
suspend fun Activity.showConfirmDialogRes(
    @StringRes topRes: Int,
    @StringRes middleRes: Int,
    @StringRes bottomRes: Int
) = showConfirmDialog(getString(topRes), getString(middleRes), getString(bottomRes))

suspend
/**
 * The result comes from DialogResumeCallback through actionListener: 1 for the positive action, 0
 * for the negative one.
 */
fun Activity.showConfirmDialog(top: String?, middle: String?, bottom: String?) =
    suspendCancellableCoroutine<Any?> { continutation ->
        val dialog = ActionSheetDialog(this).apply {
            topText = top
            middleText = middle
            bottomText = bottom
            actionListener = DialogResumeCallback(continutation)

            // Both listeners are attached before show(), so no user action can happen without one
            // of them holding the continuation.
            setOnDismissListener(DialogDismissListener(continutation))
        }
        dialog.show()
    }

suspend
fun Activity.showAlertDialogRes(
    @StringRes titleResId: Int,
    @StringRes messageId: Int,
    @StringRes positiveResId: Int,
    @StringRes negativeResId: Int
) = showAlertDialog(
      title = this.getString(titleResId),
      message = this.getString(messageId),
      positiveButton = this.getString(positiveResId),
      negativeButton = this.getString(negativeResId)
)

suspend
/**
 * The result is whatever the clicked ButtonItem's listener resumes with, or a cancellation when
 * the dialog is dismissed first.
 */
fun Activity.showAlertDialog(
    title: String?,
    message: String?,
    positiveButton: String,
    negativeButton: String
) = suspendCancellableCoroutine<Any?> { continuation ->
    BdAlertDialog.Builder(this)
        .setTitle(title)
        .setTitleColor(R.color.bdarrangedialog_positive_color)
        .setMessage(message)
        .setMessageColor(2131100296)
        .setDialogId(2131362092)
        .addButton(
            BdAlertDialog.ButtonItem(
                negativeButton,
                R.color.bdarrangedialog_positive_color,
                true,
                R.id.btn_positive,
                PositiveButtonListener(continuation)
            )
        )
        .addButton(
            BdAlertDialog.ButtonItem(
                positiveButton,
                2131100300,
                true,
                2131362093,
                NegativeButtonListener(continuation)
            )
        )
        .setOnDismissListener(AlertDismissListener(continuation))
        .create().show()
}
