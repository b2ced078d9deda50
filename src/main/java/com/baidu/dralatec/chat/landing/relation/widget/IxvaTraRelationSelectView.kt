/*
 * Shows a panel with a top-rounded background, a title, a vertical list driven by a single-select
 * adapter and a confirm button. Row taps go through the private touch listener to the adapter's
 * selectItem. A confirm click passes the adapter's getSelectedItem result to the callback set with
 * setConfirmClickCallback. Loading and idle states are forwarded to the confirm view.
 */
package com.baidu.dralatec.chat.landing.relation.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.dralatec.chat.landing.widget.submit.IxvaTraSubmitConfirmView
import app.status.RecyclerTouchListener as BaseItemTouchListener
import selector.SingleSelectAdapter as RelationAdapter
import dialog.DialogBackgroundFactory
import confirm.ConfirmActionHandler

class IxvaTraRelationSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ConfirmActionHandler {

    /**
     * Resolved on first use, which must come after the layout is inflated in init. That first use,
     * for example setAdapter, also installs the layout manager and the item touch listener, so
     * both are attached once.
     */
    private val recyclerView by lazy {

        findViewById<RecyclerView>(R.id.relation_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Turns off item animations, so selection changes redraw rows without change
            // animations.
            itemAnimator = null

            this.addOnItemTouchListener(RecyclerTouchListener(this, this@IxvaTraRelationSelectView))

        }

    }

    private val confirmView by lazy {
        findViewById<IxvaTraSubmitConfirmView>(R.id.relation_confirm_view).apply {
            setColor(resources.getColor(R.color.chat_btn_white), resources.getColor(R.color.chat_btn_red_disable))
            setSubmitEnabled(true)
        }
    }
    private val titleView by lazy {
        findViewById<TextView>(R.id.relation_title)
    }
    /**
     * Null until setConfirmClickCallback is called; while null, confirm clicks do nothing.
     */
    private var confirmClickCallback: Function1<Any?, Unit>? = null

    init {
        setBackgroundDrawable(DialogBackgroundFactory.createTopRoundedBackground(resources.getColor(R.color.chat_bg_dark)))
        // Inflating before bindConfirmClick matters, because that call resolves confirmView lazily
        // through findViewById, which needs the inflated children.
        LayoutInflater.from(context).inflate(R.layout.chat_landing_relation_select_layout, this)

        bindConfirmClick()

    }

    override fun showLoading() {
        confirmView.showLoading()
    }

    override fun showIdle() {
        confirmView.showIdle()
    }

    /**
     * Null when no adapter is set or it is not a RelationAdapter. Row taps are then ignored and
     * the confirm callback receives null.
     */
    val recyclerAdapter: RelationAdapter?
        get() = recyclerView.adapter as? RelationAdapter

    // Forwards item taps on the list to the adapter's selection.
    private class RecyclerTouchListener constructor(
        view: RecyclerView,
        private val owner: IxvaTraRelationSelectView
    ) : BaseItemTouchListener(view) {

        override fun onItemClick(position: Int) {
            owner.recyclerAdapter?.selectItem(position)
        }

    }

    override fun isSubmitReady(): Boolean {
        return confirmView.isLoading()
    }

    fun bindConfirmClick() {
        // Hands the adapter's current selection to the registered callback.
        confirmView.setOnClickListener {
            confirmClickCallback?.invoke(recyclerAdapter?.getSelectedItem())
        }
    }

    /**
     * On the first call, this assignment also triggers the lazy recyclerView setup.
     */
    fun setAdapter(adapter: RelationAdapter) {
        recyclerView.adapter = adapter
    }

    fun setTitle(title: String) {
        titleView.text = title
    }


    fun setConfirmClickCallback(callback: ((Any?) -> Unit)?) {
        this.confirmClickCallback = callback
    }


}
