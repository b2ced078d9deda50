/*
 * Renders a bottom bar for a community detail page with a like button, a comment button and a
 * prompt guide card, all bound from one ChatRequest. bindModel stores the item; the like, comment
 * and prompt click handlers then read and change that stored model, update the views and send
 * tracking events. setMode and setCommentCount share the stored comment count and mode, which
 * decide both the comment label and what a comment tap does. updateSkin resets the colours and
 * icons, so the like views must be rebound after every skin update.
 */
package com.baidu.newapp.browser.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.auth.AuthRequests
import com.airbnb.lottie.LottieAnimationView
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.facebook.drawee.view.SimpleDraweeView
import app.device.CountFormatter
import common.setImageCover
import app.chat.model.ChatRequest
import org.json.JSONObject
import app.link.bridge.TrackerLocator
import ui.getDimensionPx
import ui.setBackgroundColorRes
import extension.setBackgroundRes as setBackgroundDrawableRes
import extension.setImageRes as setImageDrawableRes
import extension.setTextColorRes

class CommunityBottomBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NightModeChangeListener {

    /**
     * Null until bindModel is called; every handler that reads it does nothing, or falls back to a
     * default, while it is null.
     */
    private var model: ChatRequest? = null
    /**
     * Kept even in COMMENT mode, when it is not displayed, so that setMode can restore the label
     * when the bar switches back to CONTENT.
     */
    private var commentCount: Int = 0
    private var mode: BottomBarMode = BottomBarMode.CONTENT

    private lateinit var likeIconContainer: View
    private lateinit var likeImage: ImageView
    private lateinit var likedCountText: TextView
    private lateinit var likeAnimView: LottieAnimationView

    private lateinit var commentIconContainer: View
    private lateinit var commentImage: ImageView
    private lateinit var commentCountText: TextView

    /**
     * Host callbacks invoked by handleCommentAction; if they are left null, comment taps do
     * nothing apart from tracking.
     */
    var onScrollToCommentList: (() -> Unit)? = null
    var onShowCommentDialogCallback: (() -> Unit)? = null

    /**
     * Acts as the key for both subscribing and unsubscribing night-mode events, so the same
     * instance has to be passed to both calls.
     */
    private val nightModeLock: Any = Any()

    private lateinit var promptGuideContainer: View
    private lateinit var guidePromptCover: SimpleDraweeView
    private lateinit var guidePromptTitle: TextView
    private lateinit var guidePromptDesc: TextView

    private lateinit var bottomBarLayout: LinearLayout
    private lateinit var bottomSplitLine: View

    /**
     * The layout must be inflated before any findViewById call. updateSkin runs before
     * bindLikeState so that the like-specific icon and colour are applied last and are not
     * overwritten.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_community_bottom_bar, this, true)

        likeIconContainer = findViewById(R.id.like_icon_container)
        likeImage = findViewById(R.id.like_img)
        likedCountText = findViewById(R.id.liked_count)
        likeAnimView = rootView.findViewById(R.id.like_anim_lottie)

        commentIconContainer = findViewById(R.id.comment_icon_container)
        commentImage = findViewById(R.id.comment_img)
        commentCountText = findViewById(R.id.comment_count)
        promptGuideContainer = findViewById(R.id.prompt_guide_container)
        guidePromptCover = findViewById(R.id.guide_prompt_cover)
        guidePromptTitle = findViewById(R.id.guide_prompt_title)
        guidePromptDesc = findViewById(R.id.guide_prompt_desc)

        bottomBarLayout = findViewById(R.id.bottom_bar)
        bottomSplitLine = findViewById(R.id.bottom_split_line)

        updateSkin()

        guidePromptCover.setImageCover(this.getDimensionPx(R.dimen.dp_44))

        bindLikeState(null)
        setCommentCount(0)
        setupClickListeners()
    }

    /**
     * Rebinds the like state and the prompt card from the new item but leaves the comment count
     * alone, which is supplied separately through setCommentCount.
     */
    fun bindModel(item: ChatRequest) {
        this.model = item
        bindLikeState(item)
        bindPromptGuide(item)
    }

    /**
     * A comment tap opens the dialog when there are no comments or the bar is in COMMENT mode;
     * otherwise it scrolls to the list. For example, with a count of 3 in CONTENT mode the tap
     * scrolls, while with a count of 0 it opens the dialog and is tracked.
     */
    private fun handleCommentAction() {
        if (commentCount == 0 || isCommentMode()) {
            notifyShowCommentDialog()
            trackCommentClick()
        } else {
            onScrollToCommentList?.invoke()
        }
    }

    private fun setupClickListeners() {
        likeIconContainer.setOnClickListener { onLikeClicked(it) }

        commentIconContainer.setOnClickListener { onCommentClicked(it) }

        promptGuideContainer.setOnClickListener { onPromptClicked(it) }

        setOnClickListener(null)
    }

    /**
     * Toggles the like on the shared model straight away and adjusts the count field by one. For
     * example, with enabled false and timestamp 5, enabled becomes true, timestamp becomes 6, the
     * animation plays and scope 1 is sent. Un-liking gives scope 2.
     */
    private fun onLikeClicked(v: View) {
        model?.let {
            val newEnabled = !it.likeInfo.enabled
            it.likeInfo.enabled = newEnabled
            it.likeInfo.timestamp += if (newEnabled) 1 else -1

            if (newEnabled) {
                playLikeAnimation()
            }
            // Rebinding happens after the toggle, so the icon, colour and count reflect the new
            // state, and trackLikeClick then reports that new state.
            bindLikeState(it)
            trackLikeClick()

            val scope = if (it.likeInfo.enabled) 1 else 2
            AuthRequests.authByNid(it.nid, scope, {}, {})
        }
    }

    private fun onCommentClicked(v: View) {
        handleCommentAction()
    }

    /**
     * A missing or empty schema skips routing, but the click is still tracked.
     */
    private fun onPromptClicked(v: View) {
        val cUrl = model?.chatInfo?.schema
        if (!cUrl.isNullOrEmpty()) {
            SchemeRouter.a(context, cUrl)
        }
        trackPromptClick()
    }

    fun isCommentMode(): Boolean {
        return mode == BottomBarMode.COMMENT
    }

    fun isContentMode(): Boolean {
        return mode == BottomBarMode.CONTENT
    }

    /**
     * runCatching discards any tracking failure so that a tap never throws. With no model bound,
     * the id is sent as an empty string.
     */
    private fun trackCommentClick() {
        runCatching {
            val ext = JSONObject()
            ext.put("id", model?.nid ?: "")
            val tracker = TrackerLocator.getTracker()
            tracker.onClickOptEmpty(
                page = "discover_detail",
                value = "comment_icon",
                ext = ext
            )
        }
    }

    /**
     * 打点-提示词Icon点击
     */
    private fun trackPromptClick() {
        // With no model bound, the event is skipped entirely rather than sent without an id.
        runCatching {
            val item = model ?: return@runCatching
            val tracker = TrackerLocator.getTracker()
            val ext = tracker.buildPayload("1", item.promptId, item.characterId)
            val rid = JSONObject()
            rid.put("id", item.nid)
            rid.put("ext", ext)
            val tracker2 = TrackerLocator.getTracker()
            tracker2.onClick(
                eventId = "6413", page = "discover_detail", value = "prompt", source = "ugc", ext = rid
            )

        }
    }

    /**
     * 打点-点赞按钮点击
     */
    private fun trackLikeClick() {
        runCatching {
            val item = model ?: return@runCatching
            val tracker = TrackerLocator.getTracker()
            val ext = tracker.buildPayload("1", item.promptId, item.characterId)
            // Reports the state after the toggle: "1" once liked, "0" once un-liked. The status is
            // only added when the payload already contains an rdc_ext object.
            val opt: String = if (item.likeInfo.enabled) "1" else "0"
            val rdc = ext.optJSONObject("rdc_ext")
            if (rdc != null) {
                rdc.put("status", opt)
            }
            val rid = JSONObject()
            rid.put("ext", ext)
            rid.put("id", item.nid)
            val tracker2 = TrackerLocator.getTracker()
            tracker2.onClick(
                eventId = "6413", page = "discover_detail", value = "favor", source = "ugc", ext = rid
            )

        }
    }

    /**
     * Hides the static heart and shows the Lottie view in its place for the duration of the
     * animation.
     */
    private fun playLikeAnimation() {
        likeImage.visibility = View.GONE
        val lottieView: LottieAnimationView = likeAnimView
        lottieView.visibility = View.VISIBLE
        lottieView.setAnimation("lottie/click_like_anim.json")
        lottieView.playAnimation()
        lottieView.addAnimatorListener(LikeAnimatorListener(lottieView, this))
    }

    /**
     * Subscribing on attach and calling d with the same key on detach ties the listener to the
     * time the view spends in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NightModeHelper.subscribeNightModeChangeEvent(nightModeLock, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.d(nightModeLock)
    }

    /**
     * updateSkin resets the heart to its outline icon and the count to the default colour, so
     * bindLikeState has to follow it to restore the liked look.
     */
    override fun onNightModeChanged(nightMode: Boolean) {
        updateSkin()
        bindLikeState(model)
    }

    private fun updateSkin() {
        bottomBarLayout.setBackgroundColorRes(R.color.community_bottom_bar_layout_bg)
        likeImage.setImageResource(R.drawable.icon_heart_outline_svg)
        commentImage.setImageResource(R.drawable.icon_comment_outline_svg)
        likedCountText.setTextColorRes(R.color.async_call_permission_text_color)
        commentCountText.setTextColorRes(R.color.async_call_permission_text_color)

        promptGuideContainer.setBackgroundDrawableRes(R.drawable.item_prompt_guide_bg)

        guidePromptTitle.setTextColorRes(R.color.async_call_permission_text_color)
        guidePromptDesc.setTextColorRes(R.color.community_schedule_name_color)

        bottomSplitLine.setBackgroundColorRes(R.color.create_bottom_guide_line)
    }

    /**
     * A disabled comment button ignores taps and is dimmed to 40% alpha.
     */
    fun setCommentEnabled(enabled: Boolean) {
        if (enabled) {
            commentIconContainer.isEnabled = true
            commentIconContainer.alpha = 1f
        } else {
            commentIconContainer.isEnabled = false
            commentIconContainer.alpha = 0.4f
        }
    }

    /**
     * The count is always stored, but the label only changes in CONTENT mode. For example, in
     * CONTENT mode a count of 0 shows the no-comment string, while 12 shows the formatted number.
     */
    fun setCommentCount(count: Int) {
        commentCount = count
        if (isContentMode()) commentCountText.text = if (count > 0) {
            CountFormatter.formatCount(count.toLong())
        } else {
            resources.getString(R.string.comment_dialog_comment_title_no_comment)
        }
    }

    private fun notifyShowCommentDialog() {
        onShowCommentDialogCallback?.invoke()
    }

    /**
     * COMMENT mode replaces the count with a fixed prompt text. Switching back rewrites the label
     * from the stored count through setCommentCount, which runs after the mode has been set, so
     * its CONTENT check passes.
     */
    fun setMode(mode: BottomBarMode) {
        this.mode = mode
        if (mode == BottomBarMode.COMMENT) {
            commentCountText.text = resources.getString(R.string.bottom_bar_to_comment_text)
        } else {
            setCommentCount(commentCount)
        }
    }

    /**
     * The description line is hidden when the chat number is 0 or negative and shows the formatted
     * number otherwise.
     */
    private fun bindPromptGuide(item: ChatRequest) {
        guidePromptCover.setImageURI(item.chatInfo.pic)
        guidePromptTitle.text = item.chatInfo.name

        if (item.chatInfo.chatNum > 0L) {
            guidePromptDesc.visibility = View.VISIBLE
            guidePromptDesc.text = resources.getString(R.string.community_schedule_chat_num,
                CountFormatter.formatCount(item.chatInfo.chatNum)
            )
        } else {
            guidePromptDesc.visibility = View.GONE
        }
    }

    /**
     * A null item shows the zero-likes string and an outline heart in the default colour, which is
     * the state the init block starts from.
     */
    private fun bindLikeState(data: ChatRequest?) {
        val likeCount = data?.likeInfo?.timestamp ?: 0L
        val likeState = data?.likeInfo?.enabled ?: false
        likedCountText.text = if (likeCount > 0) {
            CountFormatter.formatCount(likeCount)
        } else {
            resources.getString(R.string.community_schedule_like_zero)
        }

        val imgRes = if (likeState) R.drawable.icon_heart_solid_svg else R.drawable.icon_heart_outline_svg
        likeImage.setImageDrawableRes(imgRes)

        val colorRes = if (likeState) R.color.comment_like_liked_color else R.color.async_call_permission_text_color
        likedCountText.setTextColorRes(colorRes)
    }
}
