/*
 * A vertical LinearLayout that inflates a layout holding a RecyclerView and drives a PromptAdapter
 * through it. Each public method reaches the adapter by casting promptList.adapter, so nothing
 * happens unless initList has installed a PromptAdapter. Clicks on rows, plus the adapter's retry
 * and more actions, are routed to the optional callback, which the host sets and resetPrompt
 * clears. The adapter's config reads hint text and back handling from that same callback each time
 * it is asked, so a callback assigned after construction is still used.
 */
package com.baidu.wanhua.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inspiration.ContentPayload
import app.status.RecyclerTouchListener
import app.ui.prompt.PromptAdapter
import com.wantalk.dralatec.R

class MagicSlashPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs) {
    interface PromptCallback {
        fun onItemSelected(item: ContentPayload)
        fun onClose()
        fun onDismiss()
        fun consumesBack(): Boolean
        fun getHintText(): String
        fun onMore()
    }
    /**
     * Same adapter that initList installs on promptList; the click listener reads items through
     * this field rather than through promptList.adapter.
     */
    private var adapter: PromptAdapter? = null
    private val promptList: RecyclerView
    var callback: PromptCallback? = null
    /**
     * Inflation must come before findViewById, and promptList must be assigned before initList,
     * which configures it.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.magic_slash_prompt_layout, this, true)
        promptList = findViewById(R.id.prompt_list)
        initList()
    }

    fun setPromptData(list: List<ContentPayload>?) {
        (promptList.adapter as? PromptAdapter)?.setItems(list)
    }
    /**
     * append defaults to the list size, so a three-item list passes 3 to addItems unless the
     * caller overrides it.
     */
    fun updatePromptData(list: List<ContentPayload>, append: Int = list.size) {
        val adapter = promptList.adapter as? PromptAdapter?
        adapter?.addItems(list, append)
    }
    fun hasPromptItems(): Boolean {
        // Returns false when no PromptAdapter is attached.
        return (promptList.adapter as? PromptAdapter)?.hasItemOfType() ?: false
    }
    fun getPromptData(): List<ContentPayload>? {
        return (promptList.adapter as? PromptAdapter)?.items
    }

    fun setPromptVisible(visible: Boolean) {
        promptList.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun setHighlightPosition(position: Int) {
        val adapter = promptList.adapter as? PromptAdapter?
        adapter?.removeItem(position)
    }
    fun replaceItem(position: Int, item: ContentPayload) {
        val adapter = promptList.adapter as? PromptAdapter?
        adapter?.replaceItem(position, item)
    }
    fun clearSelection() {
        val adapter = promptList.adapter as? PromptAdapter?
        adapter?.showLoadingState()
    }

    fun refreshPrompts() {
        val adapter = promptList.adapter as? PromptAdapter?
        adapter?.showMoreLoading()
    }

    /**
     * Once the callback is null, click handling and the adapter config fall back to their
     * defaults: an empty string for text and false for back handling.
     */
    fun resetPrompt() {
        callback = null
        (promptList.adapter as? PromptAdapter?)?.release()
    }

    private fun initList() {
        promptList.layoutManager = LinearLayoutManager(promptList.context, LinearLayoutManager.VERTICAL, false)
        promptList.itemAnimator = null
        val promptListItemDecoration = DividerItemDecoration(promptList.context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ResourcesCompat.getDrawable(promptList.resources, R.drawable.recyclerview_divider, null)
        // With no drawable, the decoration keeps its default divider.
        if (dividerDrawable != null) {
            promptListItemDecoration.setDrawable(dividerDrawable)
        }
        promptList.addItemDecoration(promptListItemDecoration)
        promptList.addOnItemTouchListener(object : RecyclerTouchListener(promptList) {
            override fun onItemClick(position: Int) {
                // If the callback consumes back, the click is dropped. With no callback this is
                // false, so the click proceeds, but the selection calls then have no receiver.
                val isHandle = callback?.consumesBack() ?: false
                if (isHandle) return

                // A null item for the position ends handling.
                val item = adapter?.getItem(position) ?: return
                // only item types 0 and 5 are forwarded as selections
                when (item.count) {
                    0 -> {
                        callback?.onItemSelected(item)
                    }
                    5 -> {
                        callback?.onItemSelected(item)
                    }
                }
            }
        })
        adapter = PromptAdapter.newInstance(promptList.context).apply {
            config = object: PromptAdapter.AdapterConfig {
                override fun name(): String {
                    // name and getHint both return the callback's hint text, or an empty string
                    // when no callback is set.
                    return callback?.getHintText() ?: ""
                }
                override fun isBackHandled(): Boolean {
                    return callback?.consumesBack() ?: false
                }
                override fun getHint(): String {
                    return callback?.getHintText() ?: ""
                }
            }
        }
        promptList.adapter = adapter
        // A retry from the adapter is reported as onClose, not as a separate retry event.
        adapter?.retryCallback = { callback?.onClose() }
        adapter?.moreCallback = { callback?.onMore() }
    }

}
