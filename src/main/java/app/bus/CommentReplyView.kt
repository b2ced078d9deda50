/*
 * Shows the comment list for one topic in a RecyclerView and acts as the ItemController that its
 * CommentAdapter calls back into. On creation it builds the adapter and list, subscribes to
 * ReplyEvent on the event bus and requests the first page of top-level comments. Network callbacks
 * are posted to the UI thread, where applyCommentPage fills the adapter, updates the header count
 * and stores the ArticleDetail whose start offset drives the next page request. The requesting and
 * submitting flags allow one page load and one reply expansion at a time, and finished stops
 * paging once the server reports isOver. The owner must call unregisterReplyEvents to detach from
 * the bus.
 */
package app.bus

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.CommentAdapter
import app.editor.CommentItemDecoration
import app.editor.ItemController
import app.comment3.CommentInputDialog
import app.comment4.Article
import app.comment4.ArticleDetail
import app.comment4.CommentParser
import app.comment4.CommentResult
import app.comment4.CommonAttrs
import app.comment4.FeedItem
import app.comment5.buildCommentParams
import app.comment5.loadSubReplies
import app.comment5.loadTopComments
import app.ui.util.showNetworkErrorToast
import app.ui.util.showToastByIdAlways
import app.ui.util.showToast
import app.link.bridge.TrackerLocator
import app.view.ViewUtils
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.linkagescroll.widget.LRecyclerView
import com.baidu.searchbox.bdeventbus.BdEventBus
import org.json.JSONArray
import org.json.JSONObject

class CommentReplyView(context: Context, attrs: CommonAttrs) : ItemController {

    private lateinit var context: Context
    private lateinit var attrs: CommonAttrs
    private lateinit var adapter: CommentAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Built on first access, so the input dialog is only created when clear() is called.
     */
    private val dialogLazy: Lazy<CommentInputDialog> = lazy { CommentInputDialog(this.context).also { it.setParams(items) } }
    /**
     * Holds the last successfully applied page; stays null until one succeeds. Its start is the
     * next page offset and its fallModel supplies reply expansion sizes.
     */
    private var commentPage: ArticleDetail? = null
    /**
     * Set while a page request is in flight; loadPage returns early while it is true, and its
     * callback is then not invoked.
     */
    private var requesting = false
    private var finished = false
    /**
     * Set while a reply expansion request is running so repeated taps on the same control are
     * ignored.
     */
    private var submitting = false
    private var sourceOwner = ""
    private var sharePrefix = ""
    private var firstExposure = true
    /**
     * Receives the total reply count each time the header count is updated.
     */
    var updateListener: ((Int) -> Unit)? = null

    init {
        this.context = context
        this.attrs = attrs
        adapter = CommentAdapter(context, attrs.topicId).apply {
            setAbility(this@CommentReplyView)
        }
        recyclerView = LRecyclerView(context).apply {
            this.adapter = this@CommentReplyView.adapter
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(CommentItemDecoration(this@CommentReplyView.adapter))
        }
        registerReplyEvents()
        loadFirstPage()
        showPlaceholder()
    }

    private fun registerReplyEvents() {
        BdEventBus.getDefault().register(this, ReplyEvent::class.java, 1) { event ->
            if (event.topicId == attrs.topicId) {
                onReplyResult(event.type, event.result, event.nid)
            }
        }
    }

    private fun loadFirstPage() {
        loadPage(0) { _: Int, _: Boolean -> }
    }

    fun loadMoreIfIdle() {
        if (!requesting && !finished) {
            // Before any page has loaded this falls back to 0, which applyCommentPage treats as a
            // first page.
            loadPage(commentPage?.start ?: 0) { _: Int, _: Boolean -> }
        }
    }

    private fun showPlaceholder() {
        ViewUtils.setPlaceholder(recyclerView, 2131100221)
    }

    fun increaseReplyCount() {
        // The new total is the header's sortIndex plus one, so 5 becomes 6. Writing it into
        // commentPage keeps later adjustments based on the same figure.
        val count = adapter.headerModel.sortIndex + 1
        commentPage?.let { it.totalCount = count }
        updateReplyCount(count)
    }

    override fun attach(article: Article) {
        // Subtracts the value returned by getInsertPosition from the stored total; without a
        // loaded page the count stays unchanged.
        val reduce = adapter.getInsertPosition(article)
        commentPage?.let {
            it.totalCount = it.totalCount - reduce
            updateReplyCount(it.totalCount)
        }
    }

    override fun getItems(): Map<String, String> {
        return mapOf(
                "topic_id" to attrs.topicId,
                "nid" to attrs.nid,
                "prompt_id" to attrs.refName,
                "characterId" to attrs.extra
        )
    }

    override fun getItem(position: Int): Article? {
        return adapter.getModelAt(position)
    }

    override fun clear() {
        getDialog().show()
    }

    override fun setListener(callback: (Int, Boolean) -> Unit) {
        // Loads the next page from the stored offset and reports the error code and whether the
        // list is complete to the callback.
        loadPage(commentPage?.start ?: 0, callback)
    }

    override fun updateRange(start: Int, end: Int, resetIndex: Boolean) {
        adapter.removeRange(start, end, resetIndex)
    }

    override fun remove(article: Article) {
        if (submitting) {
            return
        }
        submitting = true
        loadSubReplies(context, buildReplyParams(article)) { error, result, msg ->
            onCommentSubmitted(error, result, article)
        }
    }

    override fun refresh() {
        adapter.showStatusEnd()
        loadFirstPage()
    }

    override fun indexOf(article: Article): Int {
        return adapter.indexOfReplyId(article.replyId)
    }

    private fun buildReplyParams(parent: Article): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // Any exception here returns whatever was put so far, possibly an empty map, instead of
        // throwing.
        runCatching {
            val topicId = parent.topicId
            val replyId = parent.parentId
            val models = adapter.getRepliesOf(replyId)
            val exposeIds = JSONArray().apply {
                models.forEach { put(it.replyId) }
            }
            val rawReply: Int = commentPage?.fallModel?.expandFirst ?: 10
            val nextReply: Int = commentPage?.fallModel?.expandOther ?: 10
            // A nonzero loadState marks a parent already expanded once. With expandFirst 3 and
            // expandOther 10, the first tap asks for 3 replies and later taps ask for 10. Without
            // a page, both sizes default to 10.
            val numIndex = if (parent.loadState != 0) nextReply else rawReply
            params.apply {
                put("exposed_reply_ids", exposeIds.toString())
                put("topic_id", topicId)
                put("reply_id", replyId)
                // shareCount holds the server's next reply offset, stored by applyUnfoldResult.
                put("start", parent.shareCount.toString())
                put("num", numIndex.toString())
            }
        }
        return params
    }

    private fun onCommentSubmitted(
            error: Int,
            result: FeedItem?,
            unfold: Article
    ) {
        if (error == 0) {
            result?.let {
                UiThreadUtils.runOnUiThread { applyUnfoldResult(it, unfold) }
            }
        } else {
            showNetworkErrorToast(context)
        }
        // The flag is cleared on the callback thread, before the posted UI update has run.
        submitting = false
    }

    private fun loadPage(start: Int, callback: (Int, Boolean) -> Unit) {
        if (requesting) {
            return
        }
        requesting = true
        val params = buildCommentParams(context, attrs, start, null)
        loadTopComments(context, params) { error, result, msg ->
            postApplyPage(start, callback, error, result, msg)
        }
    }

    private fun postApplyPage(index: Int, callback: ((Int, Boolean) -> Unit)?, error: Int, result: ArticleDetail?, msg: String?) {
        UiThreadUtils.runOnUiThread {
            applyCommentPage(index, error, result, callback)
        }
    }

    private fun applyCommentPage(index: Int, error: Int, result: ArticleDetail?, callback: ((Int, Boolean) -> Unit)?) {
        // Cleared first so that a failed load can be retried.
        requesting = false

        var callbackFinished = false
        // A request at offset 0 is passed to appendComments as a fresh first page.
        val start = index == 0
        if (error == 0) {
            result?.let {
                val items = it.list
                if (items != null) {
                    if (items.size > 0) {
                        adapter.appendComments(items, start)
                    } else {
                        // An empty list switches the adapter to its loading status; a null list
                        // leaves the adapter untouched.
                        adapter.showStatusLoading()
                    }
                }
                updateReplyCount(it.totalCount)
                sourceOwner = it.isSourceOwner
                sharePrefix = it.sharePrefix
                commentPage = it
                callbackFinished = it.isOver
                finished = it.isOver
            }
        } else {
            adapter.showStatusError()
        }
        // Runs on both success and error; on error the completion flag passed is false.
        callback?.invoke(error, callbackFinished)
    }

    private fun getDialog(): CommentInputDialog {
        return dialogLazy.value
    }

    fun getView(): View {
        return recyclerView
    }

    private fun applyUnfoldResult(result: FeedItem, tag: Article) {
        val index = adapter.indexOfReplyId(tag.replyId)
        val replyList = result.list
        if (replyList != null && replyList.isNotEmpty()) {
            // The last returned reply becomes the new expansion anchor. Its loadState adds the new
            // count to the old, so 3 plus 10 gives 13, and the next request uses the expandOther
            // size.
            var reply = replyList[(replyList.size - 1).coerceAtLeast(0)]
            reply.loadState = tag.loadState + replyList.size
            reply.isLastReply = true
            reply.shareCount = result.start
            if (result.isOver) {
                reply.hasMoreReplies = false
            }
            // Resetting the old anchor means only the newest last reply carries expansion state.
            tag.loadState = 0
            tag.isLastReply = false
            // New replies go directly below the tapped item.
            adapter.addModels(replyList, index + 1)
        } else {
            // An empty result hides the expand control and resets the offset.
            tag.hasMoreReplies = false
            tag.shareCount = 0
        }
        adapter.notifyDataSetChanged()
    }

    private fun onReplyResult(type: Int, result: CommentResult?, nid: String) {
        if (result != null && result.code == 0) {
            showToastByIdAlways(context, R.string.comment_guide_posted)
            increaseReplyCount()
            insertReplyItem(result, nid)
        } else {
            // The server's toast text is preferred; otherwise the generic network error string is
            // shown.
            val msg = result?.toast ?: context.resources.getString(R.string.network_error_msg)
            showToast(context, msg, true)
        }
    }

    private fun insertReplyItem(result: CommentResult, nid: String) {
        runCatching {
            // Type 2 payloads come from settings.locale and are inserted as nested replies. Other
            // types come from commentConfig.host and are added as top-level comments.
            val isSettings = result.type == 2
            var raw: String? = if (isSettings) result.settings?.locale else result.commentConfig?.host
            raw?.let {
                val item = Article()
                val data = JSONObject(it)
                // Parsed with the sharePrefix saved from the last loaded page.
                CommentParser.fillComment(item, data, sharePrefix, "1")
                if (item.canPlay()) {
                    if (!isSettings) {
                        adapter.addModel(item)
                    } else {
                        // The insertion anchor is the quoted reply when one is present, otherwise
                        // the parent comment.
                        val reporter = item.quote?.replyId ?: ""
                        val reply = if (reporter.isNotEmpty()) {
                            reporter
                        } else {
                            item.parentId ?: ""
                        }
                        // The item goes right after its anchor, so an anchor at 4 gives position
                        // 5.
                        var index = adapter.indexOfReplyId(reply) + 1
                        if (reporter.isNotEmpty()) {
                            val model = adapter.findModelByReplyId(reporter)
                            // If the quoted reply was the last one shown, its expansion state
                            // moves to the new item and the anchor row is redrawn.
                            if (null != model && model.isLastReply) {
                                adapter.copyLastModelState(item, model)
                                adapter.notifyItemRangeChanged(index - 1, 1)
                            }
                        }
                        if (index < 0) {
                            index = 1
                        }
                        adapter.insertModel(item, index)
                    }
                }
            }
        }
    }

    private fun updateReplyCount(count: Int) {
        adapter.setHeaderState(count)
        updateListener?.invoke(count)
    }

    fun unregisterReplyEvents() {
        BdEventBus.getDefault().unregister(this)
    }

    fun reportPageExposure() {
        if (!firstExposure) {
            // Only the first call reports an exposure. The flag is set before tracking, so a
            // failed report is not retried.
            return
        }
        firstExposure = false
        // JSON or tracker exceptions are swallowed.
        runCatching {
            val ext = JSONObject().apply {
                put("id", attrs.nid.orEmpty())
            }
            TrackerLocator.getTracker().onDisplayOptEmpty(page = "comment_list", value = "page", ext = ext)
        }
    }
}
