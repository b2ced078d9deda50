/*
 * A selection panel that inflates its own layout and switches between three mutually exclusive
 * states: a loading spinner, an error view with retry, and a list of items. Tapping a row selects
 * it in the adapter. The adapter's selection listener then enables or disables the confirm button.
 * A confirm click passes the selected item to the confirm click callback. Close, cancel and retry
 * clicks go to the registered Callback, and the confirm button's own loading state is handled
 * apart from the panel spinner.
 */
package com.baidu.dralatec.chat.landing.edit.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.dralatec.chat.landing.edit.adapter.IxvaTraEditSelectAdapter
import com.baidu.dralatec.chat.landing.widget.submit.IxvaTraSubmitConfirmView
import com.baidu.dralatec.widget.SmallLoadingView
import confirm.ConfirmActionHandler
import app.ixvatra.edit.EditSelectAdapterModel as ChatLandingEditSelectItem
import app.ui.util.setPressedAlpha as applyClickAlpha
import app.status2.EditReplaceListModel as ChatLandingEditSelectModel
import app.status.RecyclerTouchListener as BaseItemTouchListener

class IxvaTraEditSelectView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr), ConfirmActionHandler, View.OnClickListener {

    private val loadingView by lazy {
        findViewById<SmallLoadingView>(R.id.loading_view)
    }

    /**
     * The retry hook is set only when this lazy view is first accessed, which happens in any of
     * the show state methods.
     */
    private val errorView by lazy {
        findViewById<IxvaTraEditSelectErrorView>(R.id.error_view).apply {
            setCallback(object : ErrorRetryListener {
                override fun onRetry() {
                    this@IxvaTraEditSelectView.callback?.onRetry()
                }
            })
        }
    }

    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler)
    }

    val confirmView by lazy {
        findViewById<IxvaTraSubmitConfirmView>(R.id.submit_confirm)
    }

    /**
     * Returns null when the recycler has no adapter or one of another type, so every caller uses
     * safe calls.
     */
    val adapter: IxvaTraEditSelectAdapter?
        get() {
            return recyclerView.adapter as? IxvaTraEditSelectAdapter
        }

    private var callback: Callback? = null

    private var confirmClickCallback: ((ChatLandingEditSelectItem) -> Unit)? = null

    init {
        // Inflation must come before any findViewById lookup below, including the lazy confirmView
        // touched in this block.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_chat_landing_edit_select_view, this)

        findViewById<View>(R.id.close_btn)?.setOnClickListener(this)

        findViewById<View>(R.id.cancel_btn)?.apply {
            setOnClickListener(this@IxvaTraEditSelectView)
            applyClickAlpha()
        }

        confirmView.setOnClickListener(this)

        setupRecyclerView()
    }

    override fun showLoading() {
        confirmView.showLoading()
    }

    override fun showIdle() {
        confirmView.showIdle()
    }

    fun hideLoadingView() {
        loadingView.stopAnimation()
        loadingView.visibility = GONE
    }

    fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // Turns off the default item animations, so rows are not animated when the adapter
            // refreshes them.
            itemAnimator = null

            // Taps are found by the touch listener rather than by row click handlers, and the
            // row's position is forwarded to the adapter.
            addOnItemTouchListener(object : BaseItemTouchListener(this) {
                override fun onItemClick(position: Int) {
                    this@IxvaTraEditSelectView.adapter?.selectItem(position)
                }
            })

            adapter = IxvaTraEditSelectAdapter(context).apply {
                listener = object : IxvaTraEditSelectAdapter.OnItemSelectedListener {
                    override fun onItemSelected(position: Int) {
                        // Submit stays disabled until the adapter reports a selected item, and it
                        // is disabled again if the selection is cleared.
                        confirmView.setSubmitEnabled(this@IxvaTraEditSelectView.adapter?.getSelectedItem() != null)
                    }
                }
            }
        }
    }

    override fun isSubmitReady(): Boolean {
        return confirmView.isLoading()
    }

    /**
     * Hides the spinner and the error view before showing the list, so only one state is visible.
     */
    fun showContent(model: ChatLandingEditSelectModel) {
        hideLoadingView()
        errorView.visibility = GONE
        recyclerView.visibility = VISIBLE
        adapter?.refreshItems(model.displayMessage, model.list)
    }

    fun showErrorState() {
        hideLoadingView()
        recyclerView.visibility = GONE
        errorView.visibility = VISIBLE
    }

    /**
     * Hides both the list and the error view, then starts the spinner.
     */
    fun showLoadingState() {
        errorView.visibility = GONE
        recyclerView.visibility = GONE
        showLoadingView()
    }

    fun showLoadingView() {
        loadingView.visibility = VISIBLE
        loadingView.startAnimation()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_btn -> {
                callback?.onClose()
            }

            R.id.cancel_btn -> {
                callback?.onConfirm()
            }

            // Does nothing if no item is selected or no confirm callback is set.
            R.id.submit_confirm -> {
                adapter?.getSelectedItem()?.let {
                    confirmClickCallback?.invoke(it)
                }
            }
        }
    }

    /**
     * Stops the spinner and releases the confirm view; this is meant for when the panel is
     * discarded.
     */
    fun release() {
        loadingView.reset()
        confirmView.release()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    interface Callback {
        fun onRetry()
        fun onConfirm()
        fun onClose()
    }

    /**
     * The second color goes to the adapter and is the first argument to the confirm view, while
     * the first color is passed second.
     */
    fun setColor(firstColor: Int, secondColor: Int) {
        adapter?.color = secondColor
        confirmView.setColor(secondColor, firstColor)
    }

    fun setConfirmClickCallback(callback: ((ChatLandingEditSelectItem) -> Unit)?) {
        confirmClickCallback = callback
    }
}
