/*
 * A bottom-sheet dialog asks, on creation, whether a character already exists, and lets the user
 * act on the result. The check runs through `CharacterExistCallbacks`, whose callbacks feed
 * `setState`. Clicking the action group sets `confirmed` and runs `performStateAction`. Once
 * `confirmed` is true, later results are handled as they arrive: refresh and close, a toast, or
 * the spinner. For example, if the user confirms while the check is pending, a spinner shows; a
 * later true result refreshes the listener and cancels the dialog.
 */
package app.character

import com.wantalk.dralatec.R

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.home.action.BottomBarCallbacks
import app.home.action.TabReporter
import app.net2.isNetworkConnected
import com.baidu.android.ext.widget.toast.ToastLocation
import com.baidu.android.ext.widget.toast.ToastUIStyle
import com.baidu.android.ext.widget.toast.UniversalToast
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * `STATE_INIT` means a check is in flight; the others record how the last check ended.
 */
private const val STATE_INIT = 0
private const val STATE_OK = 1
private const val STATE_FAIL = 2
private const val STATE_NETWORK_ERROR = 3

class HomeBottomSheet constructor(
    context: Context,
    private var listener: BottomBarCallbacks?,
    theme: Int = R.style.DialogBottomSheet,
    private val lastTabId: String
) : BottomSheetDialog(context, theme),
    View.OnClickListener {

    companion object {

    }

    /**
     * Starts at -1 so that the first `requestStatus` call is not blocked by the in-flight guard.
     */
    private var state: Int = -1

    private val containerLazy = lazy { findViewById<ViewGroup>(R.id.container) }
    private val actionGroupLazy = lazy { findViewById<ViewGroup>(R.id.action_group) }
    private val iconLazy = lazy { findViewById<ImageView>(R.id.icon) }
    private val progressLazy = lazy { findViewById<View>(R.id.progress) }
    private val confirmLazy = lazy { findViewById<View>(R.id.confirm) }

    val container: ViewGroup?
        get() = containerLazy.value

    val actionGroup: ViewGroup?
        get() = actionGroupLazy.value

    val iconView: ImageView?
        get() = iconLazy.value

    val progressView: View?
        get() = progressLazy.value

    val confirmView: View?
        get() = confirmLazy.value

    /**
     * Must run after `setContentView`; the lazy view lookups resolve on first access and return
     * null before the layout is set.
     */
    private fun onViewCreated() {
        setContentView(R.layout.home_bottom_sheet_dialog)
        container?.setOnClickListener { onCloseClick(it) }
        actionGroup?.setOnClickListener { onConfirmClick(it) }
        confirmView?.setOnClickListener { onDismissClick(it) }
    }

    /**
     * The dialog is made non-cancelable in `onCreate`, so the base back handling does not close
     * it, and `cancel` is called explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(false)
        onViewCreated()
        requestStatus()
    }

    /**
     * Tells the listener to reset and reports the last tab before closing.
     */
    fun onCloseClick(v: View?) {
        listener?.reset()
        TabReporter.reportCreateCharacter(lastTabId)
        cancel()
    }

    /**
     * Stays false until the user clicks the action group; until then, check results only record
     * `state`.
     */
    private var confirmed = false

    fun onConfirmClick(v: View?) {
        confirmed = true
        performStateAction()
    }

    fun onDismissClick(v: View?) {
        cancel()
    }

    /**
     * `STATE_INIT` redraws the spinner because a check is still running. `STATE_NETWORK_ERROR`
     * shows an error and starts a new check. The initial -1 matches no branch.
     */
    private fun performStateAction() {
        TabReporter.reportCreateTheater(lastTabId)
        when (state) {
            STATE_INIT -> {
                setState(STATE_INIT)
            }

            STATE_OK -> {
                listener?.refresh()
                cancel()
            }

            STATE_FAIL -> {
                showToast(context.getString(R.string.create_character_limited))
            }

            STATE_NETWORK_ERROR -> {
                showToast(if (!isNetworkConnected()) context.getString(R.string.net_un_connect) else context.getString(R.string.load_data_publish_fail))
                requestStatus()
            }
        }
    }


    /**
     * When a check is already pending, no second one starts; the method only shows the spinner if
     * the user has confirmed.
     */
    private fun requestStatus() {
        if (state == STATE_INIT) {
            if (confirmed) {
                setState(STATE_INIT)
            }
            return
        }
        setState(STATE_INIT)
        // A true result maps to `STATE_OK` and false to `STATE_FAIL`; the error callback maps to
        // `STATE_NETWORK_ERROR`.
        CharacterExistCallbacks.checkExist(
            { setState(if (it) STATE_OK else STATE_FAIL) },
            { setState(STATE_NETWORK_ERROR) })
    }

    private fun showToast(message: String) {
        UniversalToast.makeText(context, message)
            .o(ToastLocation.MIDDLE)
            .w(ToastUIStyle.CHAT_LANDING)
            .q(true).show()
    }

    /**
     * Runs each state's confirmed-only side effects, so a result arriving after confirmation acts
     * without another click.
     */
    private fun setState(state: Int) {
        this.state = state
        when (state) {
            STATE_FAIL -> {
                if (confirmed) showToast(context.getString(R.string.create_character_limited))
            }

            STATE_OK -> {
                if (confirmed) {
                    listener?.refresh()
                    cancel()
                }
            }

            STATE_NETWORK_ERROR -> {
                if (confirmed) {
                    showToast(
                        if (!isNetworkConnected()) context.getString(R.string.net_un_connect)
                        else context.getString(R.string.load_data_publish_fail)
                    )
                }
            }
        }
        // The spinner is shown only after confirmation, so an unconfirmed background check changes
        // no icon.
        if (confirmed) toggleLoadingView(state)
    }

    /**
     * The icon and progress views swap visibility; `INVISIBLE` keeps their layout space so the
     * sheet does not resize.
     */
    private fun toggleLoadingView(state: Int) {
        if (state == STATE_INIT) {
            iconView?.visibility = View.INVISIBLE
            progressView?.visibility = View.VISIBLE
        } else {
            iconView?.visibility = View.VISIBLE
            progressView?.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View?) {

    }
}
