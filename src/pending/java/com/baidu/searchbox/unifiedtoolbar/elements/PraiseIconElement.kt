/*
 * A bottom-bar praise button that wraps a CoolPraiseView, lays a copy image over its icon for a
 * cross-fade, and keeps a count badge in the parent bar. A click reaches onPraiseClick, which
 * loads the previous-state image into the copy. It then starts a show or hide animator and passes
 * the count to setNewTip before notifying the outside listener and the bar. The badge is created
 * on first use by ensureTipBadge. Global-layout listeners on the icon and the badge then recompute
 * the anchor and margins in layoutTipBadge, which reveals the badge by a posted call. Icon sizes
 * and the praise view's width follow iconSizeRes, which setIsHighBottomBar swaps between high and
 * low bar modes.
 */
package com.baidu.searchbox.unifiedtoolbar.elements

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.baidu.searchbox.R
import com.baidu.searchbox.config.FontSizeHelper
import com.baidu.searchbox.ui.BdBaseImageView
import com.baidu.searchbox.ui.CoolPraiseView
import com.baidu.searchbox.ui.PressedAlphaImageView
import com.baidu.searchbox.ui.view.BadgeView
import com.baidu.searchbox.unifiedtoolbar.base.BadgeBackgroundStyle
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElement
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarTipType
import com.baidu.searchbox.unifiedtoolbar.base.PraiseIconResType
import numberformat.formatNumericString
import toolbar.config.BottomBarElementConfig
import toolbarinfo.PraiseInfo
import toolbarinfo.TipOffsets
import bottombar.stats.BottomBarStats
import viewsize.setMaxSize

/**
 * The element itself is a wrap-width, full-height LinearLayout child. Its two children, praiseView
 * and copyIcon, are both centred with RelativeLayout rules, so the copy sits exactly over the real
 * icon.
 */
class PraiseIconElement(
    context: Context,
    elementOption: BottomBarElementConfig
) : BottomBarElement(context, elementOption) {
    /**
     * Only gates the Log.d calls in onBadgeGlobalLayout.
     */
    var debugEnabled: Boolean = false

    // 点赞图标
    private lateinit var praiseIcon: PressedAlphaImageView

    // 点赞点击回调
    private var praiseClickListener: CoolPraiseView.OnClickPraiseListener? = null

    // 自定义点赞图标
    private var customIconRes: String? = null
    /**
     * Kept with customIconRes so onNightModeChanged can reapply the custom icon in the same
     * praised state.
     */
    private var customIconPraised = false

    // 动效用的图标副本
    private lateinit var copyIcon: BdBaseImageView

    /**
     * Owns the real icon, the hidden count text and the click and touch callbacks that drive this
     * element.
     */
    private lateinit var praiseView: CoolPraiseView
    // 角标相关的变量
    private var tipBadgeView: BadgeView? = null
    /**
     * At most one of showAnimator and hideAnimator is set after animatePraiseState, because
     * cancelAnimators clears both first.
     */
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null
    /**
     * Top-right corner of praiseIcon relative to the parent bar, set by onIconGlobalLayout; while
     * tipAnchorX is 0, layoutTipBadge does nothing.
     */
    private var tipAnchorX = 0
    private var tipAnchorY = 0
    /**
     * Last badge height seen; the badge is repositioned only when this changes, so its own layout
     * pass does not retrigger itself endlessly.
     */
    private var badgeHeight = 0

    // 额外的触摸监听器
    private var extraTouchListener: CoolPraiseView.OnExtraTouchEventListener? = null

    // 点赞图标资源定义
    private var resType = PraiseIconResType.DEFAULT
    /**
     * Dimension resource id for the icon side; setIsHighBottomBar replaces it, and getIconWidth
     * and setMaxSize read it.
     */
    private var iconSizeRes = 2131233113

    // 角标背景样式
    private var badgeStyle = BadgeBackgroundStyle.NORMAL

    /**
     * Read once, on first use, when placing a SMALL_TEXT badge.
     */
    private val tipBadgeLeftPadding by lazy {
        resources.getDimensionPixelSize(2131233115)
    }

    /**
     * Order matters here: praiseView must exist before praiseIcon is looked up inside it, and
     * initPraiseState runs last to reset the count after all views are attached.
     */
    init {
        /**
         * 点赞元素（角标加在父容器上）
         *    CoolPraiseView - 主体样式（居中）
         *    BdBaseImageView - 动效用的图标副本
         */
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        //点赞 view
        praiseView = CoolPraiseView(context).also {
            it.id = R.id.praise_layout
            it.isClickable = true
            it.gravity = Gravity.CENTER
            it.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        }

        //对应图标
        praiseIcon = praiseView.findViewById(R.id.video_detail_like_icon)
        praiseView.setPressedAlpha(0.4f)
        // Starts in low-bar width; getIconWidth(false) is icon size plus padding on both sides.
        praiseView.setPraiseLayoutParams(LinearLayout.LayoutParams(getIconWidth(false), ViewGroup.LayoutParams.MATCH_PARENT))
        praiseView.contentDescription = resources.getString(2131559367)

        // Clicks go through onPraiseClick so the animation and badge update happen before the
        // outside listener is called.
        praiseView.setOnClickPraiseListener { isPraised, diffCount -> onPraiseClick(isPraised, diffCount) }
        praiseView.setExtraTouchEventListener { onPraiseTouch(it) }

        // Uses the initial iconSizeRes; setIsHighBottomBar later resizes both icons again.
        val iconSize = resources.getDimensionPixelSize(iconSizeRes)
        praiseIcon.updateLayoutParams {
            width = iconSize
            height = iconSize
        }

        // 隐藏点赞数
        praiseView.findViewById<TextView>(R.id.bdtb_follow_praise_number).visibility = View.GONE
        // Added before copyIcon, so the copy is drawn above the real icon by default child drawing
        // order.
        addView(praiseView)


        // 调整内部布局的 gravity 为居中
        praiseView.findViewById<LinearLayout>(R.id.praise_inner_layout)?.gravity = Gravity.CENTER


        // init copy
        copyIcon = BdBaseImageView(context).apply {
            // Stays hidden until updateCopyIcon runs on the first click.
            visibility = View.GONE
            setSupportDark(false)
            layoutParams = RelativeLayout.LayoutParams(iconSize, iconSize).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        }
        addView(copyIcon)

        // init praise
        initPraiseState()
    }

    /**
     * Returns twice the padding dimension plus the icon side, e.g. 8 px padding and a 24 px icon
     * give 8*2+24 = 40 px. In high mode the icon side comes from FontSizeHelper scaling instead of
     * the raw dimension.
     */
    private fun getIconWidth(isHighBottom: Boolean): Int {
        val padding = resources.getDimensionPixelSize(2131233112) * 2
        val iconSize = if (isHighBottom) {
            FontSizeHelper.getScaledSizeRes(0, iconSizeRes, 2)
        } else {
            resources.getDimensionPixelSize(iconSizeRes)
        }
        return padding + iconSize
    }

    fun setExtraTouchEventListener(h: CoolPraiseView.OnExtraTouchEventListener?) {
        this.extraTouchListener = h
    }

    fun setOnClickPraiseListener(listener: CoolPraiseView.OnClickPraiseListener?) {
        this.praiseClickListener = listener
    }

    /**
     * Picks one of two icon resource ids by elementOption.shown and passes it with a fixed second
     * id and the given name and state; the lock on this serialises concurrent callers.
     */
    private fun setCustomPraiseIcon(pngName: String, isPraised: Boolean) {
        synchronized(this) {
            val icon = if (elementOption.shown) 2131362183 else 2131362182
            praiseView.setPraiseIconResByName(
                pngName,
                isPraised,
                icon,
                2131362119
            )
        }
    }

    /**
     * DEFAULT and HEARTS set a resource pair and then redraw for isPraised. CUSTOM only stores the
     * name and state and applies them by name, with a null name becoming an empty string. Any
     * other type leaves the icons unchanged.
     */
    fun setPraiseIconRes(resType: PraiseIconResType, isPraised: Boolean, iconName: String? = null) {
        this.resType = resType
        when (resType) {
            PraiseIconResType.DEFAULT -> {
                val icon = if (elementOption.shown) 2131362183 else 2131362182
                praiseView.setPraiseIconRes(icon, 2131362119)
                praiseView.updateIconState(isPraised)
            }
            PraiseIconResType.HEARTS -> {
                val icon = if (elementOption.shown) 2131362179 else 2131362178
                praiseView.setPraiseIconRes(icon, 2131362117)
                praiseView.updateIconState(isPraised)
            }
            PraiseIconResType.CUSTOM -> {
                customIconRes = iconName
                customIconPraised = isPraised
                setCustomPraiseIcon(iconName ?: "", isPraised)
            }
            else -> {}
        }
    }

    /**
     * Every type except HEARTS, including CUSTOM, gets the default pair here, which is why callers
     * route CUSTOM to setCustomPraiseIcon instead. Unlike setPraiseIconRes, it does not call
     * updateIconState.
     */
    private fun refreshPraiseIcon() {
        if (resType == PraiseIconResType.HEARTS) {
            if (elementOption.shown) {
                praiseView.setPraiseIconRes(2131362179, 2131362117)
            } else {
                praiseView.setPraiseIconRes(2131362178, 2131362117)
            }
        } else {
            if (elementOption.shown) {
                praiseView.setPraiseIconRes(2131362183, 2131362119)
            } else {
                praiseView.setPraiseIconRes(2131362182, 2131362119)
            }
        }
    }


    /**
     * Leaves the view unpraised with a count of 0.
     */
    private fun initPraiseState() {
        if (resType != PraiseIconResType.CUSTOM) {
            refreshPraiseIcon()
        }

        praiseView.setPraise(false)
        praiseView.setPraiseCount(0)
    }

    /**
     * The copy shows the opposite of the new state: on praising it holds the unpraised image,
     * which fades out while the real icon fades in.
     */
    fun updateCopyIcon(praised: Boolean) {
        copyIcon.visibility = View.VISIBLE
        // 赞和未赞要反过来
        copyIcon.setImageDrawable(
            if (praised) {
                praiseView.unPraisedResDrawable
            } else {
                praiseView.praisedResDrawable
            }
        )
    }

    /**
     * The two alphas always sum to 1, so one icon fades in exactly as the other fades out.
     */
    private fun setIconsAlpha(alpha: Float) {
        // 两种 icon 此消彼长
        praiseIcon.alpha = alpha
        copyIcon.alpha = 1.0f - alpha
    }

    /**
     * 点赞点击后更新图标和角标，并派发给外部监听和底栏
     */
    fun onPraiseClick(isPraised: Boolean, diffCount: Int) {
        // The copy image must be set before animatePraiseState resets the alphas, or the old image
        // would flash.
        updateCopyIcon(isPraised)
        animatePraiseState(isPraised)
        // diffCount becomes the badge text and, through setNewTip, elementOption.weight.
        setNewTip(BottomBarTipType.NUMBER_TIP, diffCount.toString())

        praiseClickListener?.onClickPraise(isPraised, diffCount)
        // The bar is told last, after local state and the outside listener are updated.
        parentBar()?.onClick(this@PraiseIconElement)
    }

    /**
     * Praising: after a 50 ms delay the icons cross-fade over 200 ms while the icon scales 1.0→1.3
     * over 200 ms. The scale-down to 1.0 takes 240 ms and starts when the delayed fade ends at 250
     * ms, so it finishes at 490 ms. Unpraising is a plain 300 ms (200*3/2) cross-fade with no
     * scaling.
     */
    fun animatePraiseState(isPraised: Boolean) {
        val iconView = praiseIcon
        val duration = 200L

        // init
        setIconsAlpha(0.0f)

        // Stops any earlier set so two animators never drive alpha or scale at once.
        cancelAnimators()
        if (isPraised) {
            // selected
            isEnabled = false
            val uncheckedAlpha = ObjectAnimator.ofFloat(copyIcon, "alpha", 1.0f, 0.0f).setDuration(duration)
            uncheckedAlpha.startDelay = 50
            val checkedAlpha = ObjectAnimator.ofFloat(iconView, "alpha", 0.0f, 1.0f).setDuration(duration)
            checkedAlpha.startDelay = 50

            // 1.0->1.3->1.0
            val checkedScaleXStart = ObjectAnimator.ofFloat(iconView, "scaleX", 1.0f, 1.3f).setDuration(duration)
            val checkedScaleYStart = ObjectAnimator.ofFloat(iconView, "scaleY", 1.0f, 1.3f).setDuration(duration)
            val checkedScaleXEnd = ObjectAnimator.ofFloat(iconView, "scaleX", 1.3f, 1.0f).setDuration(duration + 40)
            val checkedScaleYEnd = ObjectAnimator.ofFloat(iconView, "scaleY", 1.3f, 1.0f).setDuration(duration + 40)
            showAnimator = AnimatorSet().apply {
                play(checkedAlpha).with(uncheckedAlpha).with(checkedScaleXStart).with(checkedScaleYStart)
                    .before(checkedScaleXEnd).before(checkedScaleYEnd)
                addListener(ShowAnimationListener(this@PraiseIconElement))
                start()
            }
        } else {
            // unselected
            val checkedAlpha = ObjectAnimator.ofFloat(iconView, "alpha", 0.0f, 1.0f).setDuration(duration * 3 / 2)
            val uncheckedAlpha = ObjectAnimator.ofFloat(copyIcon, "alpha", 1.0f, 0.0f).setDuration(duration * 3 / 2)
            hideAnimator = AnimatorSet().apply {
                play(checkedAlpha).with(uncheckedAlpha)
                addListener(HideAnimationListener(this@PraiseIconElement))
                start()
            }
        }
    }

    /**
     * DOT_TIP and NUMBER_TIP create the badge if needed. A blank formatted number, a null type or
     * any other type hide the badge.
     */
    fun setNewTip(type: BottomBarTipType?, value: String?) {
        when (type) {
            BottomBarTipType.DOT_TIP -> {
                ensureTipBadge()
                tipBadgeView?.let {
                    val oldVisibility = it.visibility
                    it.setType(BadgeView.Type.DOT)
                    // A GONE badge becomes INVISIBLE rather than VISIBLE, because layoutTipBadge
                    // skips GONE badges and makes the badge visible itself once its margins are
                    // set.
                    it.visibility = if (oldVisibility != ViewGroup.GONE) oldVisibility else ViewGroup.INVISIBLE
                    layoutTipBadge(it)
                }
            }

            BottomBarTipType.NUMBER_TIP -> {
                praiseView.setPraiseCountText(value)
                // A value that is not a plain integer counts as 0, e.g. "12" gives 12 but null or
                // "1.2w" gives 0.
                elementOption.weight = value?.toIntOrNull() ?: 0
                val formatedVal = value?.formatNumericString()

                // Hiding uses tipBadgeView?, so no badge is created just to be hidden.
                if (formatedVal.isNullOrBlank()) {
                    tipBadgeView?.visibility = View.GONE
                } else {
                    ensureTipBadge()
                    tipBadgeView?.let {
                        val oldVisibility = it.visibility
                        it.setText(formatedVal)
                        it.setType(BadgeView.Type.SMALL_TEXT)
                        val v = if (oldVisibility != ViewGroup.GONE) oldVisibility else ViewGroup.INVISIBLE
                        it.visibility = v
                        layoutTipBadge(it)
                    }
                }
            }

            else -> {
                tipBadgeView?.visibility = View.GONE
            }
        }
    }

    /**
     * The style is stored so that a badge created later by ensureTipBadge gets it; an existing
     * badge is updated at once.
     */
    fun setBadgeStyle(style: BadgeBackgroundStyle) {
        badgeStyle = style

        when(style) {
            BadgeBackgroundStyle.HIGHLIGHT -> {
                tipBadgeView?.setCustomBackgroundColors(
                    true,
                    ResourcesCompat.getColor(resources, 2131100924, null),
                    ResourcesCompat.getColor(resources, 2131100923, null)
                )
            }
            BadgeBackgroundStyle.NORMAL -> {
                // NORMAL turns custom colours off, so the two 0 colours are passed only to fill
                // the arguments.
                tipBadgeView?.setCustomBackgroundColors(
                    false,
                    0,
                    0
                )
            }
            else -> {}
        }
    }

    /**
     * Disabled draws the icon at image alpha 0x66 (102 of 255, about 40%) instead of 0xFF and
     * turns praising off.
     */
    fun setElementEnabled(enabled: Boolean) {
        isEnabled = enabled
        praiseView.setPraiseable(enabled)
        praiseView.updateIconState(!enabled)
        val alpha = if (enabled) 0xFF else 0x66
        praiseIcon.imageAlpha = alpha
    }

    /**
     * In low-bar mode the layout is left as setIsHighBottomBar set it.
     */
    override fun refreshLayout() {
        // 仅高四样式关心
        if (!this.isHighBottom()) {
            return
        }

        super.refreshLayout()

        copyIcon.setMaxSize(
            0,
            iconSizeRes,
            iconSizeRes
        )
        praiseIcon.setMaxSize(0, iconSizeRes, iconSizeRes)

        // Widens the praise area using the scaled icon size from getIconWidth(true).
        praiseView.setPraiseLayoutParams(LinearLayout.LayoutParams(getIconWidth(true), ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Does nothing if a badge exists or there is no parent bar. The badge lives in the parent bar,
     * and START|TOP gravity makes its margins offsets from the bar's top-left corner. It starts
     * INVISIBLE until layoutTipBadge places it.
     */
    private fun ensureTipBadge() {
        if (tipBadgeView == null) {
            parentBar()?.let { parent ->
                val badge = BadgeView(context)
                // This listener keeps tipAnchorX and tipAnchorY current whenever the icon moves.
                praiseIcon.viewTreeObserver.addOnGlobalLayoutListener(BadgeGlobalLayoutListener(this, parent))
                tipBadgeView = badge
                // 添加一个 listener 去动态调整角标的位置
                badge.getViewTreeObserver()?.addOnGlobalLayoutListener { onBadgeGlobalLayout(badge) }
                setBadgeStyle(badgeStyle)

                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.START or Gravity.TOP
                }
                badge.setLayoutParams(params)
                parent.addView(badge)
                badge.visibility = INVISIBLE
            }
        }
    }

    /**
     * Returns early without a parent, a badge, a non-GONE badge or a measured anchor. Parent
     * padding is subtracted because FrameLayout adds it back when placing the child.
     */
    private fun layoutTipBadge(badge: BadgeView?) {
        val parent = parentBar() ?: return

        if (badge == null || badge.visibility == GONE || tipAnchorX == 0) {
            return
        }

        val lp = badge.layoutParams as? FrameLayout.LayoutParams ?: return
        when (badge.type) {
            BadgeView.Type.DOT -> {
                val tipType = BottomBarTipType.DOT_TIP
                val topOffset = TipOffsets.topOffset(tipType)
                val leftOffset = TipOffsets.leftOffset(tipType)

                // 用锚点相对 parent 的位置来放置 badge
                lp.topMargin = tipAnchorY - parent.paddingTop - badge.height + topOffset
                lp.leftMargin = tipAnchorX - parent.paddingLeft - leftOffset
            }

            BadgeView.Type.SMALL_TEXT -> {
                val tipType = BottomBarTipType.NUMBER_TIP
                val topOffset = TipOffsets.topOffset(tipType)
                val leftOffset = TipOffsets.leftOffset(tipType)

                // 用锚点相对 parent 的位置来放置 badge
                lp.topMargin = tipAnchorY - parent.paddingTop - (badge.height - badge.getPaddingBottom()) + topOffset
                lp.leftMargin = tipAnchorX - parent.paddingLeft - tipBadgeLeftPadding - leftOffset
            }

            else -> {
                // 其他类型不调整位置
                return
            }
        }
        badge.setLayoutParamsOnly(lp)

        // Posting makes the badge visible in a later main-thread pass, after the new margins have
        // been applied.
        badge.post { showBadgeView(badge) }
    }

    fun showBadgeView(badgeView: BadgeView?) {
        badgeView?.visibility = VISIBLE
    }


    /**
     * A null badge is treated as height 0.
     */
    fun onBadgeGlobalLayout(badge: BadgeView?) {
        if (debugEnabled) {
            Log.d("PraiseIconElement", "badgeview.onGlobalLayout-${this}")
        }
        // 高度发现变化，重新布局
        if (badgeHeight != (badge?.height ?: 0)) {
            if (debugEnabled) {
                Log.d("PraiseIconElement", "update badgeHeight, $badgeHeight ---> ${badge?.height?:0}")
            }
            badgeHeight = (badge?.height ?: 0)
            layoutTipBadge(badge)
        }
    }

    /**
     * The anchor is the praise icon's top-right corner in the parent bar's coordinates; the badge
     * is placed again only when the anchor has moved.
     */
    fun onIconGlobalLayout(parent: ViewGroup) {
        val iconLocation = IntArray(2)
        val parentLocation = IntArray(2)
        praiseIcon.getLocationInWindow(iconLocation)
        parent.getLocationInWindow(parentLocation)
        // Example: icon at window x 300, bar at x 0, icon width 48 gives anchorX 348.
        val anchorX = iconLocation[0] - parentLocation[0] + praiseIcon.width
        val anchorY = iconLocation[1] - parentLocation[1]
        if (anchorX != tipAnchorX || anchorY != tipAnchorY) {
            tipAnchorX = anchorX
            tipAnchorY = anchorY
            layoutTipBadge(tipBadgeView)
        }
    }

    /**
     * cancel runs before removeAllListeners, so a running set's listeners still receive its cancel
     * and end callbacks before they are detached.
     */
    fun cancelAnimators() {
        showAnimator?.cancel()
        showAnimator?.removeAllListeners()
        showAnimator = null

        hideAnimator?.cancel()
        hideAnimator?.removeAllListeners()
        hideAnimator = null
    }

    /**
     * Mirrors the pressed state onto the icon; other actions such as ACTION_MOVE leave it
     * unchanged. Every event is then passed on to the extra listener.
     */
    fun onPraiseTouch(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                praiseIcon.isPressed = true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                praiseIcon.isPressed = false
            }
        }

        extraTouchListener?.onTouchEvent(ev)
    }

    /**
     * Icons are reloaded because the chosen resource pair depends on elementOption.shown; CUSTOM
     * reuses the stored name and state.
     */
    override fun onNightModeChanged(isNightMode: Boolean) {
        // 切换图标
        when (resType) {
            PraiseIconResType.CUSTOM -> setCustomPraiseIcon(customIconRes ?: "", customIconPraised)
            else -> refreshPraiseIcon()
        }
    }

    fun getPraiseInfo(): PraiseInfo? {
        return null
    }

    fun setPraiseInfo(info: PraiseInfo?) {

    }

    /**
     * Returns the live inner view, not a copy.
     */
    fun getCoolPraiseView(): CoolPraiseView {
        return praiseView
    }

    /**
     * High mode caps both icons through setMaxSize and widens the praise area to the scaled width.
     * Low mode sets a fixed pixel size on both icons and uses the unscaled width.
     */
    override fun setIsHighBottomBar(isHigh: Boolean) {
        super.setIsHighBottomBar(isHigh)

        iconSizeRes = if (isHigh) {
            2131233113
        } else {
            2131233111
        }

        if (isHighBottom()) {
            copyIcon.setMaxSize(0, iconSizeRes, iconSizeRes)
            praiseIcon.setMaxSize(0, iconSizeRes, iconSizeRes)

            praiseView.setPraiseLayoutParams(LinearLayout.LayoutParams(getIconWidth(true), ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            val iconSize = resources.getDimensionPixelSize(iconSizeRes)
            copyIcon.updateLayoutParams {
                width = iconSize
                height = iconSize
            }

            praiseIcon.updateLayoutParams {
                width = iconSize
                height = iconSize
            }

            praiseView.setPraiseLayoutParams(LinearLayout.LayoutParams(getIconWidth(false), ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Returning true takes every touch away from the children, including praiseView, while the
     * element is disabled.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Show and click keys are built the same way, from resType, the current praised state and the
     * stored count.
     */
    override val statisticTypeShowValue: String
        get() {
            return BottomBarStats.getPraiseIconKey(resType,
                praiseView.getIsPraisedState(),
                elementOption.weight)
        }

    override val statisticTypeClickValue: String
        get() {
            return BottomBarStats.getPraiseIconKey(resType,
                praiseView.getIsPraisedState(),
                elementOption.weight)
        }

    /**
     * "likes" is always present. "like_icon" is added only for CUSTOM icons with a stored name.
     */
    override fun getStatisticExt(): MutableMap<String, String> {
        var map = mutableMapOf<String, String>()
        map["likes"] = elementOption.weight.toString()
        if (resType == PraiseIconResType.CUSTOM && customIconRes != null) {
            map["like_icon"] = customIconRes!!
        }
        return map
    }
}
