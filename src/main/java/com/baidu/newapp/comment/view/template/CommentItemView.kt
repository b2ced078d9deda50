/*
 * Renders one comment or reply row and turns taps on it into replies, likes, profile navigation,
 * menu actions and expanding or collapsing runs of replies. bindData is the entry point: it stores
 * the Article, and each bind step and click handler then reads that stored model. List changes go
 * through the ItemController passed to handleComment. Network calls go through loadComments and
 * loadReplies, whose callbacks return into onDeleteCompleted and onDeleteResult. The menu action
 * classes hold this view and call its public methods, and reportPending is shared between
 * ReportMenuAction and the event-bus callback that is registered while the view is attached.
 */
package com.baidu.newapp.comment.view.template

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.comment.CommentHandler
import app.comment3.CommentInputDialog
import app.comment4.Article
import app.comment4.Ticket
import app.comment5.loadComments
import app.comment5.loadReplies
import app.dialog2.BottomMenuDialog
import app.dialog2.MenuItem2
import app.dialog2.MenuLauncher
import app.dialog2.showAlertDialogRes
import app.device.CountFormatter
import app.editor.ItemController
import app.timeutil.RelativeTimeFormatter
import app.ui.util.checkNetwork
import app.ui.util.showNetworkErrorToast
import app.ui.util.showToastByIdAlways
import chat.status.TypeStatus
import com.airbnb.lottie.LottieAnimationView
import com.baidu.android.util.connect.NetWorkUtils
import com.baidu.newapp.comment.view.component.CommentContentView
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.facebook.drawee.view.SimpleDraweeView
import touch.ViewBorderHelper
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.link.bridge.ProfileSchemeHolder
import app.link.bridge.TrackerLocator
import app.view.ViewUtils

/**
 * Implements CommentHandler so the owning list can hand in its ItemController through
 * handleComment; the JvmOverloads constructor lets layouts inflate it with the usual two-argument
 * form.
 */
class CommentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CommentHandler {

    lateinit var avatar: SimpleDraweeView
    lateinit var userName: TextView
    lateinit var contentContainer: View
    lateinit var commentContent: CommentContentView
    lateinit var commentTime: TextView
    lateinit var replyView: TextView
    lateinit var likeContainer: View
    lateinit var likeCount: TextView
    lateinit var likeAnimView: LottieAnimationView
    lateinit var likeImage: ImageView
    lateinit var foldableContainer: View

    lateinit var unfoldContainer: View
    lateinit var unfoldText: TextView
    lateinit var foldContainer: View
    lateinit var foldText: TextView
    lateinit var unfoldLine: View
    lateinit var unfoldImage: ImageView
    lateinit var foldImage: ImageView

    /**
     * Model of the row currently shown; it is null until bindData runs, and each handler reads it
     * through a null check, so a tap before binding does nothing model-specific.
     */
    var commentModel: Article? = null
    /**
     * Supplied by handleComment; while it is null, list edits are skipped and the extras maps
     * leave out the nid and item entries.
     */
    var ability: ItemController? = null
    /**
     * Kept so that menu actions can close the menu later through dismissMenu.
     */
    var menuDialog: BottomMenuDialog? = null
    /**
     * Created on the first reply and reused afterwards; bindData clears its input when the row is
     * rebound.
     */
    var replyDialog: CommentInputDialog? = null
    /**
     * Set by ReportMenuAction and cleared by onReportResult, so one report tap yields at most one
     * complaint log.
     */
    var reportPending = false

    /**
     * Resolved on first read and cached for the life of this view, so the account lookup in
     * CurrentUkSupplier runs at most once per row.
     */
    private val currentUkLazy = lazy(CurrentUkSupplier)

    private val currentUseruk: String
        get() = currentUkLazy.value

    init {
        // The two-argument inflate attaches the layout to this view, so the returned root is this
        // view and the lookups below search its children.
        val rootView = LayoutInflater.from(context).inflate(
            2132214377,
            this
        )

        avatar = rootView.findViewById(com.wantalk.dralatec.R.id.avatar)
        userName = rootView.findViewById(com.wantalk.dralatec.R.id.user_name)
        contentContainer = rootView.findViewById(com.wantalk.dralatec.R.id.content_container)
        commentContent = rootView.findViewById(com.wantalk.dralatec.R.id.comment_content)
        commentTime = rootView.findViewById(com.wantalk.dralatec.R.id.comment_time)
        replyView = rootView.findViewById(com.wantalk.dralatec.R.id.reply)
        likeContainer = rootView.findViewById(com.wantalk.dralatec.R.id.like_container)
        likeCount = rootView.findViewById(com.wantalk.dralatec.R.id.like_count)
        likeAnimView = rootView.findViewById(com.wantalk.dralatec.R.id.like_anim_lottie)
        likeImage = rootView.findViewById(com.wantalk.dralatec.R.id.like_img)
        foldableContainer = rootView.findViewById(com.wantalk.dralatec.R.id.foldable_container)
        unfoldContainer = rootView.findViewById(com.wantalk.dralatec.R.id.unfold_container)
        unfoldText = rootView.findViewById(com.wantalk.dralatec.R.id.unfold_text)
        foldContainer = rootView.findViewById(com.wantalk.dralatec.R.id.fold_container)
        foldText = rootView.findViewById(com.wantalk.dralatec.R.id.fold_text)
        unfoldLine = rootView.findViewById(2131428017)
        unfoldImage = rootView.findViewById(com.wantalk.dralatec.R.id.unfold_image)
        foldImage = rootView.findViewById(com.wantalk.dralatec.R.id.fold_image)

        // Orientation and colours are set once here; bindData calls applyTheme again on every
        // bind.
        orientation = VERTICAL
        applyTheme()
    }

    override fun handleComment(ability: ItemController) {
        this.ability = ability
    }

    fun bindData(model: Article) {
        // commentModel must be assigned first, because bindUserName, bindAvatarLayout and the
        // click handlers read the field rather than the argument.
        commentModel = model
        applyTheme()

        avatar.setImageURI(model.avatar)
        commentContent.bindModel(model)
        bindUserName()
        bindTime(model)
        bindAvatarLayout()

        bindFoldState(model)
        bindLikeCount(model)
        bindClickListeners()

        // Clears any text typed while this view showed an earlier model.
        replyDialog?.clearInput()
    }

    fun bindUserName() {
        val model = commentModel
        // A non-empty replyToUserName switches the label to the form "author ▶ target"; the U+FE0E
        // selector requests the text-style triangle rather than an emoji.
        val userNameNick = model?.replyToUserName ?: ""
        val nickName = if (!userNameNick.isNullOrEmpty()) {
            "${model?.getDisplayName()} \u25b6\ufe0e $userNameNick"
        } else {
            model?.getDisplayName()
        }
        userName.text = nickName
    }

    fun bindTime(model: Article) {
        // createTime is treated as seconds and scaled to milliseconds, so 90 becomes 90000; zero
        // or a negative value falls back to the current time.
        val time = if (model.createTime > 0) model.createTime * 1000 else System.currentTimeMillis()
        commentTime.text = RelativeTimeFormatter.formatRelativeTime(time)
    }

    /**
     * isCollapsed picks one of two dimension sets for the avatar size, this row's start padding
     * and the content's start padding, so collapsed rows and full rows are indented differently.
     */
    fun bindAvatarLayout() {
        val isCollapsed = isCollapsed()
        val size = if (isCollapsed) {
            ViewUtils.getDimenPixelSize(this, 2131231879)
        } else {
            ViewUtils.getDimenPixelSize(this, 2131231885)
        }
        ViewUtils.setSize(avatar, size, size)
        val padstart = if (isCollapsed) {
            ViewUtils.getDimenPixelSize(this, 2131231880)
        } else {
            ViewUtils.getDimenPixelSize(this, 2131231876)
        }
        setPadding(padstart, 0, 0, 0)

        val startPadding = if (isCollapsed) {
            ViewUtils.getDimenPixelSize(this, 2131232273)
        } else {
            ViewUtils.getDimenPixelSize(this, 2131232167)
        }

        contentContainer.setPadding(startPadding, 0, 0, 0)
    }

    /**
     * There are three cases. A full row with replies counted, an empty replyList and loadState 0
     * shows only the expand entry; for example, a replyCount of 12 fills the format with 12. A
     * null replyList does not count as empty. A collapsed last reply that has more replies, or
     * loaded ones, shows expand when hasMoreReplies is true and retract when loadState is above 0;
     * the expand text uses remainingReplyCount only while loadState is 0. Every other row hides
     * the whole foldable block.
     */
    fun bindFoldState(model: Article) {
        // Reset to visible first, because the last branch may have hidden it for an earlier model.
        foldableContainer.visibility = View.VISIBLE
        if (!isCollapsed() &&
            model.replyCount > 0 &&
            model.replyList?.isEmpty() == true &&
            model.loadState == 0
        ) {
            foldContainer.visibility = View.GONE
            unfoldContainer.visibility = View.VISIBLE

            val unfoldFormat = context.getString(2131559242)
            unfoldText.text = String.format(unfoldFormat, model.replyCount)
        } else if (isCollapsed() && model.isLastReply && (model.hasMoreReplies || model.loadState > 0)) {
            val unfoldTitle = if (model.loadState == 0) {
                val unfoldFormat = context.getString(2131559242)
                String.format(unfoldFormat, model.remainingReplyCount)
            } else {
                context.getString(2131559243)
            }
            unfoldText.text = unfoldTitle

            if (model.hasMoreReplies) {
                unfoldContainer.visibility = View.VISIBLE
            } else {
                unfoldContainer.visibility = View.GONE
            }

            if (model.loadState > 0) {
                foldContainer.visibility = View.VISIBLE
            } else {
                foldContainer.visibility = View.GONE
            }
        } else {
            foldableContainer.visibility = View.GONE
        }
    }

    /**
     * A count of zero or less hides the label and clears its text; isVideo alone picks the icon
     * and the text colour.
     */
    fun bindLikeCount(model: Article) {
        val count: String
        if (model.likeCount > 0) {
            likeCount.visibility = View.VISIBLE
            count = CountFormatter.formatCount(model.likeCount.toLong())
        } else {
            likeCount.visibility = View.GONE
            count = ""
        }
        likeCount.text = count
        val likeImageRes = if (model.isVideo) {
            2131363211
        } else {
            2131362196
        }
        ViewUtils.applyImageTheme(likeImage, likeImageRes)
        val likeColor = if (model.isVideo) {
            2131100300
        } else {
            2131100290
        }
        ViewUtils.applyTextColor(likeCount, likeColor)
    }

    /**
     * Listeners are set again on every bind; they read commentModel at tap time, so they act on
     * the latest model.
     */
    fun bindClickListeners() {
        avatar.setOnClickListener { onAvatarClick(it) }

        val padding = ViewUtils.getDimenPixelSize(this, 2131232167)
        // Widens the name's tap target using the same dimension as the full-row content padding.
        ViewBorderHelper.expandTouchArea(this, userName, padding, 0, 0, 0)
        userName.setOnClickListener { onUserNameClick(it) }

        unfoldContainer.setOnClickListener { onExpandClick(it) }
        foldContainer.setOnClickListener { onRetractClick(it) }
        likeImage.setOnClickListener { onLikeClick(it) }

        commentContent.setOnLongClickListener { onContentLongClick(it) }
        // A tap anywhere on the row and a tap on the content both open the reply dialog, while a
        // long press on the content opens the menu.
        setOnClickListener { onReplyClick(it) }
        commentContent.setOnClickListener { onReplyViewClick(it) }
    }

    fun getTopicParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        commentModel?.let { model ->
            params["topic_id"] = model.topicId
            params["reply_id"] = model.replyId
        }
        return params
    }

    /**
     * putAll runs after parent_id and reply_author_name are set, so a same-named key from
     * ability's items overrides them.
     */
    fun getReplyParams(): Map<String, String> {
        val params = HashMap<String, String>()
        commentModel?.let { model ->
            val nidMap = ability?.getItems()

            params["parent_id"] = model.replyId
            params["reply_author_name"] = model.userName
            nidMap?.let { @Suppress("UNCHECKED_CAST") params.putAll(nidMap as Map<String, String>) }
        }
        return params
    }

    /**
     * undo_type=1 is added only when isDislike is false; toggleLike passes the model's isVideo
     * flag as this argument.
     */
    fun getLikeParams(isDislike: Boolean): Map<String, String> {
        val params = mutableMapOf<String, String>()
        commentModel?.let { model ->
            params["topic_id"] = model.topicId
            params["reply_id"] = model.replyId
            params["type"] = "1"
            if (!isDislike) {
                params["undo_type"] = "1"
            }
        }
        return params
    }

    /**
     * A row counts as collapsed when its model reports a score; with no model it is not collapsed.
     */
    fun isCollapsed() = commentModel?.hasScore() == true

    /**
     * Built fresh on each read, so ownership is checked when the menu opens; it always holds three
     * items: reply, copy, then delete for the user's own comments or report for anyone else's.
     */
    private val bottomMenus: List<MenuItem2>
        get() {
            val menuItems = mutableListOf<MenuItem2>()
            menuItems.add(
                MenuItem2(
                    context,
                    resources.getString(2131559225),
                    ReplyMenuAction(this)
                )
            )
            menuItems.add(
                MenuItem2(
                    context,
                    resources.getString(2131559223),
                    CopyMenuAction(this)
                )
            )
            if (isSelfComment()) {
                menuItems.add(
                    MenuItem2(
                        context,
                        resources.getString(2131559224),
                        DeleteMenuAction(this)
                    )
                )
            } else {
                menuItems.add(
                    MenuItem2(
                        context,
                        resources.getString(2131559226),
                        ReportMenuAction(this)
                    )
                )
            }
            return menuItems
        }

    private fun onLikeClick(v: View) {
        toggleLike()
    }

    /**
     * loadState is read as the number of loaded children directly above this row. For example,
     * this row at index 7 with loadState 3 gives preIdx 8 and subIdx 5, so the item at index 4
     * becomes the last reply again with remainingReplyCount 3, and the range 5 to 8 is passed to
     * updateRange. If indexOf returns -1, preIdx is 0 and the range update is skipped.
     */
    private fun onRetractClick(v: View) {
        commentModel?.let { retractModel ->
            val childCount = retractModel.loadState
            val preIdx = (ability?.indexOf(retractModel) ?: -1) + 1

            val subIdx = preIdx - childCount

            // The item just above the collapsed range keeps the expand entry
            val firstModel = ability?.getItem(subIdx - 1)
            firstModel?.loadState = 0
            firstModel?.hasMoreReplies = true
            firstModel?.isLastReply = true
            firstModel?.remainingReplyCount = childCount

            if (subIdx > 0 && preIdx > 0) {
                ability?.updateRange(subIdx, preIdx, true)
            }
        }
        reportClickUbc("retract_list")
    }

    /**
     * Hands this model to ability.remove; the controller decides how the list changes.
     */
    private fun onExpandClick(v: View) {
        commentModel?.let { removeModel ->
            ability?.remove(removeModel)
        }
        reportClickUbc("expand_list")
    }

    /**
     * The menu title joins the display name and the content with a colon; returning true consumes
     * the long press, so no click follows it.
     */
    private fun onContentLongClick(v: View): Boolean {
        val title = "${commentModel?.getDisplayName()}:${commentModel?.content}"
        menuDialog = MenuLauncher.showMenu(
            context,
            title,
            bottomMenus
        )
        return true
    }

    /**
     * Runs only when the context is a FragmentActivity, suspending in its lifecycleScope until the
     * alert returns. Only a result of 0 goes on to log the tap, check the network and send the
     * request, whose callback is onDeleteCompleted.
     */
    fun confirmDelete() {
        (context as? FragmentActivity)?.lifecycleScope?.launch {
            val result = (context as Activity).showAlertDialogRes(
                2131559059,
                2131559058,
                2131559056,
                2131559055
            )
            if (result == 0) {
                reportClickUbc("delete")

                if (NetWorkUtils.isConnected(context)) {
                    loadComments(
                        context,
                        false,
                        getTopicParams()
                    ) { code, data, errMsg -> onDeleteCompleted(code, data, errMsg) }
                } else {
                    showNetworkErrorToast(context)
                }
            }
        }
    }

    /**
     * runCatching swallows any failure from the tracker or from building the extras, so logging
     * never breaks a tap.
     */
    fun reportClickUbc(slot: String) {
        runCatching {
            TrackerLocator.getTracker().onClickOptEmpty(
                page = "comment_list",
                value = slot,
                ext = buildCommonUbcExt()
            )
        }
    }

    fun reportComplaint() {
        runCatching {
            TrackerLocator.getTracker().onEnter(
                page = "comment_list",
                value = "report",
                ext = buildCommonUbcExt()
            )
        }
    }

    /**
     * Puts reply_id (unless excluded) and the nid taken from ability's items, using empty strings
     * when either is missing; a JSONException yields an empty object.
     */
    fun buildCommonUbcExt(includeReplyId: Boolean = true): JSONObject {
        return try {
            val nidMap = ability?.getItems()
            val nid = (nidMap?.get("nid") as String?) ?: ""
            JSONObject().apply {
                if (includeReplyId) put("reply_id", commentModel?.replyId ?: "")
                put("id", nid)
            }
        } catch (e: JSONException) {
            JSONObject()
        }
    }

    fun reportLikeUbc(isDisLike: Boolean) {
        runCatching {
            val ext = buildCommonUbcExt()
            // status is "1" when the flag passed in is true, otherwise "0".
            ext.put("status", if (isDisLike) "1" else "0")
            TrackerLocator.getTracker().onClickOptEmpty(
                page = "comment_list",
                value = "favor",
                ext = ext
            )
        }
    }

    /**
     * Updates the model and the label before the request returns. When isVideo is true, the count
     * drops by one and isUped becomes "0"; otherwise the count rises by one, isUped becomes "1"
     * and the animation plays. Without a network nothing changes, and the result callback only
     * reacts to a non-zero code.
     */
    fun toggleLike() {
        if (checkNetwork(context)) {
            commentModel?.let { toggleModel ->
                if (toggleModel.isVideo) {
                    toggleModel.likeCount -= 1
                    toggleModel.isUped = "0"
                } else {
                    toggleModel.likeCount += 1
                    toggleModel.isUped = "1"
                    playLikeAnimation()
                }

                bindLikeCount(toggleModel)

                loadReplies(
                    context,
                    getLikeParams(toggleModel.isVideo)
                ) { code, data, errMsg -> onDeleteResult(code, data, errMsg) }
                reportLikeUbc(toggleModel.isVideo)
            }
        }
    }

    /**
     * Swaps the static icon for the animation; LikeAnimationListener swaps them back and removes
     * itself when playback ends, so each play adds exactly one listener.
     */
    fun playLikeAnimation() {
        likeImage.visibility = View.GONE

        likeAnimView.visibility = View.VISIBLE
        likeAnimView.setAnimation("lottie/comment_click_like_anim.json")
        likeAnimView.playAnimation()
        likeAnimView.addAnimatorListener(LikeAnimationListener(likeAnimView, this@CommentItemView))
    }

    private fun onReplyClick(v: View) {
        showReplyDialog()
    }

    private fun onAvatarClick(v: View) {
        openAuthorPage()
    }

    /**
     * A missing uk becomes an empty string before the scheme lookup, and the tap is logged after
     * routing.
     */
    fun openAuthorPage() {
        val uk = commentModel?.uk ?: ""
        val profileScheme = ProfileSchemeHolder.getInstance().getUserProfileSchemeByUk(uk)
        SchemeRouter.a(context, profileScheme)
        reportPersonalInfo()
    }

    fun reportPersonalInfo() {
        runCatching {
            val ext = JSONObject()
            val authUid = commentModel?.uk ?: ""
            ext.put("author_uid", authUid)
            TrackerLocator.getTracker().onClickOptEmpty(
                page = "comment_list",
                value = "personal_info",
                ext = ext
            )
        }
    }

    private fun onUserNameClick(v: View) {
        openAuthorPage()
    }

    private fun onReplyViewClick(v: View) {
        showReplyDialog()
    }

    /**
     * A null or empty comment uk never matches, so a user whose uk is empty is not treated as the
     * author.
     */
    fun isSelfComment(): Boolean {
        return if (!commentModel?.uk.isNullOrEmpty()) {
            commentModel?.uk == currentUseruk
        } else {
            false
        }
    }

    /**
     * Only a non-zero code gets a response, a network error toast; a success code shows nothing
     * more, since the like was already drawn.
     */
    internal fun onDeleteResult(code: Int, data: Ticket?, errMsg: String?) {
        if (code != 0) {
            showNetworkErrorToast(context)
        }
    }

    /**
     * Code 0 hands the model to ability.attach and shows one toast; any other code shows the
     * network error toast and then a second message. The menu is dismissed in both cases.
     */
    internal fun onDeleteCompleted(code: Int, model: Ticket?, errMsg: String?) {
        if (code == 0) {
            commentModel?.let { item ->
                ability?.attach(item)
            }
            showToastByIdAlways(context, 2131559229)
        } else {
            showNetworkErrorToast(context)
            showToastByIdAlways(context, 2131559228)
        }
        dismissMenu()
    }

    /**
     * Acts only while a report is pending and the event reports enabled; clearing the flag means
     * later events are ignored until the next report tap.
     */
    internal fun onReportResult(status: TypeStatus) {
        if (status.isEnabled() && reportPending) {
            reportPending = false
            reportComplaint()
        }
    }

    /**
     * Resets the colours and the default like icon; bindLikeCount then overrides the like icon and
     * its colour for each model.
     */
    fun applyTheme() {
        ViewUtils.applyTextColor(
            userName,
            2131100290
        )
        ViewUtils.applyTextColor(
            commentTime,
            2131100290
        )
        ViewUtils.applyTextColor(
            replyView,
            2131100292
        )
        ViewUtils.applyTextColor(
            likeCount,
            2131100290
        )
        ViewUtils.applyTextColor(
            unfoldText,
            2131100292
        )
        ViewUtils.applyTextColor(
            foldText,
            2131100292
        )

        likeImage.setImageResource(2131362196)
        unfoldImage.setImageResource(2131362220)
        foldImage.setImageResource(2131362219)
        ViewUtils.applyBackground(
            unfoldLine,
            2131100268
        )
    }

    fun dismissMenu() {
        menuDialog?.dismiss()
        menuDialog = null
    }

    /**
     * The dialog is built once and marked anonymous; its params are refreshed on every show
     * because the bound model may have changed.
     */
    fun showReplyDialog() {
        if (replyDialog == null) {
            replyDialog = CommentInputDialog(context)
            replyDialog?.isAnonymous = true
        }
        replyDialog?.let { input ->
            input.setParams(getReplyParams())
            input.show()
        }
        reportClickUbc("reply")
    }

    /**
     * Registration follows window attachment, so a detached row gets no TypeStatus events;
     * unregistering uses this view as the key.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    fun registerEventBus() {
        BdEventBus.getDefault().register(
            this@CommentItemView,
            TypeStatus::class.java,
            1
        ) { onReportResult(it) }
    }


    fun unregisterEventBus() {
        BdEventBus.getDefault().unregister(this@CommentItemView)
    }
}
