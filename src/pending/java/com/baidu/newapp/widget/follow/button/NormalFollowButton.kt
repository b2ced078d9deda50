/*
 * A FrameLayout follow button that inflates a text label and two spinners. bindData styles the
 * label and one shared GradientDrawable background from a FollowButtonStyle, taking the first
 * value of each pair when following and the second otherwise. follow and unfollow do nothing until
 * both bindData and setFollowParam have run. Each hides the label behind a spinner and calls
 * ContainerClickListener with a nested callback, which reports to the registered result callback.
 * The label is shown again only by the next bindData call.
 */
package com.baidu.newapp.widget.follow.button

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.wantalk.dralatec.R

import app.follow.state.FollowButtonStyle
import app.follow.state.FollowButtonView
import app.follow.state.FollowStatusManager

import follow.ContainerClickListener
import follow.RelationInverter

/**
 * 默认样式的关注按钮
 */
class NormalFollowButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1)
    : FrameLayout(context, attrs, defStyleAttr), FollowButtonView {

    /**
     * Assigned once in init from the inflated layout; shown only during a follow request.
     */
    private lateinit var followProgressBar: ProgressBar
    private lateinit var unFollowProgressBar: ProgressBar
    private lateinit var followButton: TextView
    /**
     * Style from the last bindData; while null, follow and unfollow return early and the spinners
     * keep their resource icons.
     */
    private var followButtonData: FollowButtonStyle? = null

    /**
     * One instance is reused by every bindData call and set as this view's background each time.
     */
    private val backgroundDrawable = GradientDrawable()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var followParams: BdFollowButton.FollowParam? = null

    /**
     * On success, flips the relation for the target user with true, reports it, then stores it
     * under the param's statusKey. On failure, reports the user id, message and code, and stores
     * nothing.
     */
    private class FollowCallback(private val followParams: BdFollowButton.FollowParam, private val owner: NormalFollowButton) : ContainerClickListener.FollowCallback {
        private val targetId = followParams.userId

        override fun onSuccess() {
            val newRelation = RelationInverter.flipRelation(targetId, true)
            owner.followCallback?.onSuccess(BdFollowButton.FollowResult(true, newRelation))
            FollowStatusManager.setFollowStatus(owner.context, followParams.statusKey, newRelation, true)
        }

        override fun onFailure(code: Int, msg: String?) {
            owner.followCallback?.onFailure(BdFollowButton.FollowResult(true, targetId, msg), code)
        }
    }

    /**
     * Mirrors FollowCallback but passes false to the flip, the result and the stored status.
     */
    private class UnfollowCallback(private val followParams: BdFollowButton.FollowParam, private val owner: NormalFollowButton) : ContainerClickListener.FollowCallback {
        private val targetId = followParams.userId

        override fun onSuccess() {
            val newRelation = RelationInverter.flipRelation(targetId, false)
            owner.followCallback?.onSuccess(BdFollowButton.FollowResult(false, newRelation))
            FollowStatusManager.setFollowStatus(owner.context, followParams.statusKey, newRelation, false)
        }

        override fun onFailure(code: Int, msg: String?) {
            owner.followCallback?.onFailure(BdFollowButton.FollowResult(false, targetId, msg), code)
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.follow_btn_root, this)
        followProgressBar = view.findViewById(R.id.follow_progress_bar)
        unFollowProgressBar = view.findViewById(R.id.unfollow_progress_bar)
        followButton = view.findViewById(R.id.follow_button)
    }

    /**
     * Shows the unfollow spinner, because cancelFollow = false selects unFollowProgressBar, before
     * the request is sent.
     */
    override fun unfollow() {
        if (followButtonData == null || followParams == null) {
            return
        }
        showProgress(cancelFollow = false)
        followParams?.let { params ->
            ContainerClickListener.unfollow(context, params, UnfollowCallback(params, owner = this))
        }
    }

    /**
     * Resets visibility first, so a spinner left by an earlier request is replaced by the label.
     */
    override fun bindData(following: Boolean, relation: String, followButtonData: FollowButtonStyle) {
        this.followButtonData = followButtonData
        showButtonState()

        // Label text is looked up by relation and falls back to the "0" entry; if both are missing
        // the text is set to null.
        var btnText = followButtonData.extraParams[relation]
        if (btnText == null) {
            btnText = followButtonData.extraParams["0"]
        }

        //背景颜色
        val backgroundColor = if (following) followButtonData.iconSize.first else followButtonData.iconSize.second
        //字体颜色
        val fontColor = if (following) followButtonData.minSize.first else followButtonData.minSize.second
        //字体
        val fontSize = if (following) followButtonData.shadowOffset.first else followButtonData.shadowOffset.second
        //边框显示
        val borderSize = if (following) followButtonData.padding.first else followButtonData.padding.second
        //边框颜色
        val borderColor = if (following) followButtonData.margin.first else followButtonData.margin.second
        //字体加粗
        val isBold = if (following) followButtonData.flagState.first else followButtonData.flagState.second
        //圆角
        val cornerRadius = if (following) followButtonData.cornerRadius.first else followButtonData.cornerRadius.second

        with(backgroundDrawable) {
            setCornerRadius(cornerRadius)
            // Per-corner radii replace the uniform radius only when at least one entry is
            // non-zero, so an all-zero array leaves cornerRadius in effect.
            val radius = if (following) followButtonData.cornerRadii.first else followButtonData.cornerRadii.second
            if (radius.any { it != 0f }) {
                setCornerRadii(radius)
            }
            // borderSize is passed as a stroke width in pixels.
            setStroke(borderSize, borderColor)
            setColor(backgroundColor)
        }

        followButton.setTextColor(fontColor)
        if (isBold) {
            followButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            followButton.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        followButton.text = btnText
        // The style's size is read as dp, so 14 gives 14dp text.
        followButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize.toFloat())

        // Reassigning the same drawable makes this bind's changes the visible background.
        background = backgroundDrawable
    }

    /**
     * Shows the follow spinner, because cancelFollow = true selects followProgressBar, then starts
     * the request.
     */
    override fun follow() {
        if (followButtonData == null || followParams == null) {
            return
        }
        showProgress(cancelFollow = true)
        followParams?.let { params ->
            ContainerClickListener.follow(context, params, FollowCallback(params, owner = this))
        }
    }

    private fun showButtonState() {
        followButton.visibility = View.VISIBLE
        followProgressBar.visibility = View.GONE
        unFollowProgressBar.visibility = View.GONE
    }

    /**
     * Refreshes the spinner icons from the current style before either spinner becomes visible.
     */
    private fun showProgress(cancelFollow: Boolean) {
        updateProgressDrawables()
        followButton.visibility = View.GONE
        if (cancelFollow) {
            followProgressBar.visibility = View.VISIBLE
            unFollowProgressBar.visibility = View.GONE
        } else {
            followProgressBar.visibility = View.GONE
            unFollowProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Builds new RotateDrawables from resources on each call, so changing their inner drawable
     * leaves earlier spinners untouched.
     */
    private fun updateProgressDrawables() {
        val followProgress = ResourcesCompat.getDrawable(
                context.resources, R.drawable.my_follow_progress_bar_rotate, null) as RotateDrawable

        val followData = followButtonData
        // A style icon replaces the rotated resource image only when it is non-null.
        if (followData != null && followData.stateIcons.first != null) {
            followProgress.drawable = followData.stateIcons.first
        }
        val followDrawable = followProgressBar.indeterminateDrawable
        // Old bounds are carried over so the new drawable keeps the size the spinner already laid
        // out; the follow side tolerates a missing drawable.
        val followDrawableRect: Rect? = followDrawable?.bounds
        followProgressBar.indeterminateDrawable = followProgress
        followDrawableRect?.let {
            followProgressBar.indeterminateDrawable.bounds = it
        }

        val unfollowProgress = ResourcesCompat.getDrawable(
                context.resources, R.drawable.my_unfollow_progress_bar_rotate, null) as RotateDrawable

        val unfollowData = followButtonData
        if (unfollowData != null && unfollowData.stateIcons.second != null) {
            unfollowProgress.drawable = unfollowData.stateIcons.second
        }

        // Unlike the follow side, this assumes the spinner already has an indeterminate drawable.
        val unfollowDrawableRect = unFollowProgressBar.indeterminateDrawable.bounds
        unFollowProgressBar.indeterminateDrawable = unfollowProgress
        unFollowProgressBar.indeterminateDrawable.bounds = unfollowDrawableRect
    }

    override fun setButtonLayoutParams(gravity: Int, rightPadding: Int) {
        // Changes the label's existing layout params object in place.
        val params = (followButton.layoutParams as LayoutParams)
        params.gravity = gravity
        // Sets only the right padding and resets the other three sides to zero.
        followButton.setPadding(0, 0, rightPadding, 0)
    }

    override fun setFollowCallback(callback: BdFollowButton.FollowResultCallback?) {
        followCallback = callback
    }

    /**
     * Read by both nested callbacks when a request ends; when null, results are dropped but
     * FollowStatusManager is still updated on success.
     */
    private var followCallback: BdFollowButton.FollowResultCallback? = null

    /**
     * Required before follow or unfollow send anything; the nested callbacks take the user id and
     * statusKey from it.
     */
    override fun setFollowParam(params: BdFollowButton.FollowParam) {
        followParams = params
    }
}
