/*
 * Shows a follow/unfollow button as a FrameLayout whose child view and data come from a factory
 * chosen by a styled attribute, and tracks progress through BdFollowState. A click moves the state
 * to an in-progress value and asks the child view to show progress. The child view reports the
 * outcome through ResultForwarder, which settles the state, stores the new follow value and
 * notifies the registered callbacks. followParam is shared with the child view and holds the
 * status string that syncStateFromParam parses, and the companion lets outside code push new
 * values keyed by its follow key.
 */
package com.baidu.newapp.widget.follow.button

import com.wantalk.dralatec.R

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.m_2
import androidx.lifecycle.u_2

import appcontext.AppContextHolder

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.connect.NetWorkUtils

import followattrs.FollowButtonAttrs

import followstate.AuthorInfo
import followstate.ContainerClickListener
import app.follow.state.FollowButtonFactory
import app.follow.state.FollowButtonStyle
import app.follow.state.FollowButtonView
import app.follow.state.FollowStatusManager

import app.link.bridge.FlagLocator

/**
 * 关注按钮组件
 *
 */
class BdFollowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnTouchListener, m_2 {
    /**
     * Set in init from the second styled attribute, falling back to the mgc_sp_14 dimension when
     * absent.
     */
    private var dimension = 0f

    /**
     * 关注类型
     */
    private var buttonStyle: Int
    /**
     * Added to FollowStatusManager in onAttachedToWindow and removed in onDetachedFromWindow, so
     * the two calls must stay paired.
     */
    private val lifecycleObserver: u_2 = ContainerClickListener(this)
    /**
     * When set, onClick hands the follow/unfollow decision to it, passing the current isFollowed,
     * instead of starting either transition itself.
     */
    private var clickInterceptor: ClickInterceptor? = null
    private val style: FollowButtonFactory
    val buttonData: FollowButtonStyle
    private val followParam: FollowParam

    /**
     * 展示关注状态的视图
     */
    private var view: FollowButtonView
    /**
     * Starts as INIT, where isFollowed is false, so a click before any sync starts a follow rather
     * than an unfollow.
     */
    private var followState: BdFollowState
    private var clickCallback: ClickCallback? = null
    private var resultCallback: FollowResultCallback? = null
    private var statusListener: FollowStatusListener? = null
    private var disableClick = false

    /**
     * 当前作者是否关注
     *
     * @return true-已关注, false-未关注
     */
    val isFollowed: Boolean
        get() = followState == BdFollowState.FOLLOW_ADD

    /**
     * 是否正在关注过程中
     *
     * @return true-关注中, false-非关注中
     */
    val isFollowing: Boolean
        get() = followState == BdFollowState.FOLLOW_ADDING

    /**
     * 是否正在取消关注过程中
     *
     * @return true-取消关注中, false-非取消关注中
     */
    val isCanceling: Boolean
        get() = followState == BdFollowState.FOLLOW_CANCELING

    fun setButtonClickIntercept(listener: ClickInterceptor) {
        clickInterceptor = listener
    }

    fun setDisableClick(disable: Boolean) {
        disableClick = disable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FollowStatusManager.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FollowStatusManager.removeObserver(lifecycleObserver)
    }

    override fun onClick(v: View?) {
        // Checks run in a fixed order: disabled, then in-progress, then the param push and click
        // callback, then the network check, then the interceptor or a state change.
        if (disableClick) {
            return
        }
        //加载当前关注状态不进行点击
        if (isFollowing || isCanceling) {
            return
        }
        //设置关注参数
        view.setFollowParam(followParam)
        //透传当前用户点击
        if (clickCallback != null) {
            // The callback runs before the network check, so it fires even when the click ends in
            // the offline toast.
            clickCallback!!.onClick(this)
        }
        if (!NetWorkUtils.isConnected(context)) {
            showErrorToast(5)
            return
        }
        if (clickInterceptor == null) {
            if (isFollowed) {
                startUnfollow()
            } else {
                startFollow()
            }
        } else {
            clickInterceptor!!.intercept(this, isFollowed)
        }
    }

    fun setButtonLayoutParams(width: Int, height: Int) {
        view.setButtonLayoutParams(width, height)
    }

    fun setFollowValue(value: String?) {
        followParam.updateFollowStatus(value)
    }

    /**
     * 设置关注点击回调
     */
    fun setFollowButtonClickCallback(callback: ClickCallback?) {
        clickCallback = callback
    }

    /**
     * 设置关注数据回调
     */
    fun setFollowResultCallback(listener: FollowResultCallback) {
        resultCallback = listener
    }

    /**
     * 结果转发
     */
    class ResultForwarder(private val button: BdFollowButton) : FollowResultCallback {
        /**
         * The status string is stored before applyFollowState so updateState reads the new value;
         * a null followed leaves the state and view as they were.
         */
        override fun onFollowSuccess(result: FollowResult) {
            button.setFollowValue(result.followStatus)
            button.applyFollowState(result.followed)
            button.resultCallback?.onFollowSuccess(result)
            button.statusListener?.onStatusChanged(result)
        }

        override fun onFollowFailed(result: FollowResult, errorCode: Int) {
            // Reverts an in-progress state to the one before it, e.g. a failed FOLLOW_ADDING
            // becomes FOLLOW_CANCEL and the view shows unfollowed again.
            when {
                button.isFollowing -> {
                    button.applyFollowState(false)
                }
                button.isCanceling -> {
                    button.applyFollowState(true)
                }
                else -> {
                    button.applyFollowState(button.isFollowed)
                }
            }
            // Error code 10000 only skips the toast; resultCallback is still told of the failure.
            if (errorCode != 10000) {
                button.showErrorToast(3)
            }
            button.resultCallback?.onFollowFailed(result, errorCode)
        }
    }

    /**
     * 设置当前状态变化回调
     */
    fun setFollowStatusChangeListener(listener: FollowStatusListener) {
        statusListener = listener
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // While a request is in progress the alpha feedback is skipped; either way
        // super.onTouchEvent still runs, so the view's own touch and click handling goes on.
        if (isFollowing || isCanceling) {
            return super.onTouchEvent(event)
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> alpha = 0.2f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1.0f
        }
        return super.onTouchEvent(event)
    }

    /**
     * 重置关注状态
     */
    fun syncStateFromParam() {
        // A null parse result leaves the state unchanged, because applyFollowState ignores null.
        val state = FollowButtonFactory.parseFollowStatus(followParam.followStatus)
        applyFollowState(state)
    }

    /**
     * 重置UI和状态
     */
    fun applyFollowState(followed: Boolean?) {
        // Non-null maps true to FOLLOW_ADD and false to FOLLOW_CANCEL, then redraws the view from
        // the resulting isFollowed and the current status string.
        followed?.let {
            followState = if (it) BdFollowState.FOLLOW_ADD else BdFollowState.FOLLOW_CANCEL
            view.updateState(isFollowed, followParam.followStatus, buttonData)
        }
    }

    /**
     * 开始关注
     */
    fun startFollow() {
        // Only sets the in-progress state and shows progress; the outcome comes back through
        // ResultForwarder, and until then onClick ignores clicks.
        followState = BdFollowState.FOLLOW_ADDING
        view.showFollowing()
    }

    /**
     * 开始取消关注
     */
    fun startUnfollow() {
        followState = BdFollowState.FOLLOW_CANCELING
        view.showCanceling()
    }

    /**
     * 根据错误码，显示提示信息
     *
     * @param errorCode 错误码
     */
    fun showErrorToast(errorCode: Int) {
        //根据错误编号，使用资源文件中提前定义好的string
        val showTextId: Int = when (errorCode) {
            // Codes 1 to 5 map to string resources; any other code yields 0, so no toast is shown.
            1 -> {
                2131559618
            }
            2 -> {
                2131560647
            }
            3 -> {
                2131559616
            }
            4 -> {
                2131560646
            }
            5 -> {
                2131559617
            }
            else -> 0
        }
        if (showTextId != 0) {
            //根据资源文件，取出需要使用的文字内容
            val strToast = AppContextHolder.getAppContext().resources.getText(showTextId)
            // Both the text and the toast use the context from AppContextHolder, not the view's
            // own context.
            UniversalToast.makeText(AppContextHolder.getAppContext(), strToast).show()
        }
    }

    companion object {

        @JvmField
        var defaultType = 1

        @JvmStatic
        fun applyFollowMap(button: BdFollowButton, valueMap: Map<String, String?>?) {
            // Delegates unchanged to onFollowMapUpdated.
            onFollowMapUpdated(button, valueMap)
        }

        @JvmStatic
        fun onFollowMapUpdated(button: BdFollowButton, valueMap: Map<String, String?>?) {
            // A null map or empty followKey does nothing. Only a non-null value that differs from
            // the stored status is applied, e.g. stored "a" and map value "b" updates the param,
            // resyncs the state and notifies statusListener, while resultCallback is not called on
            // this path.
            if (valueMap != null) {
                val followKey = button.followParam.followKey
                if (TextUtils.isEmpty(followKey)) {
                    return
                }
                val newValue = valueMap[followKey]
                if (FlagLocator.isEnabled()) {
                    Log.d(
                        "BdFollowButton",
                        followKey + ": " + button.isFollowed + ", newValue: " + newValue
                    )
                }
                if (newValue != null && button.followParam.followStatus != newValue) {
                    button.setFollowValue(newValue)
                    button.syncStateFromParam()
                    val listener = button.statusListener
                    listener?.onStatusChanged(
                        FollowResult(
                            FollowButtonFactory.parseFollowStatus(newValue),
                            newValue
                        )
                    )
                }
            }
        }
    }

    init {
        // With no attrs, the style falls back to 1 and the size to the dimension resource.
        var typedArray: TypedArray? = null
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, FollowButtonAttrs.followButton)
        }
        try {
            buttonStyle = typedArray?.getInt(0, 1) ?: 1
            val defaultSize = context.resources.getDimension(R.dimen.mgc_sp_14)
            dimension = typedArray?.getDimension(1, defaultSize) ?: defaultSize
        } finally {
            // The array is recycled in finally even if reading fails; a RuntimeException from
            // recycle is swallowed and printed only when FlagLocator is enabled.
            if (typedArray != null) {
                try {
                    typedArray.recycle()
                } catch (e: RuntimeException) {
                    if (FlagLocator.isEnabled()) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The !! throws if AuthorInfo has no factory for buttonStyle, failing construction.
        style = AuthorInfo.getFactory(buttonStyle)!!
        view = style.createView(context)
        buttonData = style.createButtonData(context)
        followState = BdFollowState.INIT
        followParam = FollowParam()
        // The child view is added and the listeners set before the result callback and shared
        // followParam are handed to it.
        addView(view as View)
        setOnTouchListener(this)
        setOnClickListener(this)
        view.setFollowCallback(ResultForwarder(this))
        view.setFollowParam(followParam)
    }
}
