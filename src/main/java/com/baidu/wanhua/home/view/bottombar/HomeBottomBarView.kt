/*
 * Custom bottom navigation bar that inflates its own layout, builds one equal-width tab per entry
 * supplied by a HomeTabHost, and keeps a sliding background block and each tab's icon styling in
 * step with the selected index. bindPageManager has to be called first: it registers the host's
 * select callback, stores the host, and then populates the tabs, which selects index 0 without
 * animation. Both clicks and host callbacks go through selectTab. selectTab asks the host to
 * switch, and only in the success callback does it restyle the old and new tabs and update
 * selectedIndex. bindTabView is the single styling path, choosing between Lottie playback with an
 * icon shrink and plain static icons.
 */
package com.baidu.wanhua.home.view.bottombar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.wantalk.dralatec.R
import com.baidu.dralatec.widget.StrokePaddingTextView
import extension.setBackgroundRes
import extension.setImageRes
import extension.setTextColorRes
import app.account.HomeTabHost
import statistics.StatisticsUtils

class HomeBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /** 管理 tab 切换与页面映射的控制层 */
    var pageManager: HomeTabHost? = null

    /** 当前选中的 tab 索引 */
    private var selectedIndex: Int = -1


    /**
     * Resolved on first use, which only happens after init has inflated home_bottom_bar into this
     * view.
     */
    private val bottomBarTabBg: View by lazy {
        findViewById<View>(R.id.bottom_bar_tab_bg)
    }

    val tabsContainer: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.bottom_bar_tabs)
    }

    init {
        // 加载底部条整体布局
        LayoutInflater.from(context).inflate(
            R.layout.home_bottom_bar,
            this
        )
        // The same dimension is applied to top and bottom, and horizontal padding is zero.
        val padding = context.resources.getDimensionPixelSize(R.dimen.home_bottom_bar_padding_vertical)
        setPadding(0, padding, 0, padding)
        setBackgroundRes(R.drawable.home_bottom_bar_bg)
    }

    /**
     * Moves the background block's translationX to the target child's x minus an offset over 250
     * ms; for example, a child at x 300 with an offset of 12 gives 288.
     */
    private fun animateTabBgTo(index: Int, refreshScreen: Boolean) {
        val targetTab = tabsContainer.getChildAt(index) ?: return
        val bgWidthOffset = context.resources.getDimensionPixelSize(R.dimen.home_bottom_bar_tab_bg_width_offset)
        val startX = targetTab.x - bgWidthOffset
        // Non-animated selections, such as the initial one from populateTabs, leave the block
        // untouched.
        if (!refreshScreen) return
        ObjectAnimator.ofFloat(bottomBarTabBg, "translationX", startX).apply {
            duration = 250
        }.start()
    }

    /**
     * 根据 pageManager 提供的 tab 列表创建底部 tabs，默认选中第一个。
     */
    private fun populateTabs() {
        val loader = pageManager
        // Adds no tabs when no host is bound or the host returns a null list.
        val menuList = loader?.getTabs() ?: return

        menuList.forEachIndexed { index, tab ->
            val tabView = LayoutInflater.from(context).inflate(
                R.layout.layout_tab_host_tab,
                null
            ) as ViewGroup

            // 初始选中第一个：只设置静态样式，lottie 不启动
            val isInitialSelected = (index == 0)
            bindTabView(tabView, tab, isInitialSelected, false)

            // A zero width with weight 1 splits the container evenly; three tabs in 1080 px get
            // 360 px each.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
            tabsContainer.addView(tabView, params)
            if (isInitialSelected) {
                // Runs after addView so getChildAt(0) finds the view; selectedIndex is still -1,
                // so the reselect shortcut is skipped.
                selectTab(index, false)
            }
            // Only clicks pass statisticsClick = true, so host-driven selections are never
            // reported.
            tabView.setOnClickListener { selectTab(index, true, true) }
        }
    }
    /**
     * Produces the value reported under "bottom_bar"; "discovery" becomes "discover" and unknown
     * ids become an empty string.
     */
    private fun normalizeTabId(tabId: String): String {
        return when (tabId) {
            "discovery" -> "discover"
            "chat"      -> "chat"
            "my"        -> "my"
            else        -> ""
        }
    }
    /**
     * Produces the event's pageId from the tab being left.
     */
    private fun toPageName(tabId: String): String {
        return when (tabId) {
            "discovery" -> "discover_page"
            "chat"      -> "chat_page"
            "my"        -> "my_page"
            else        -> ""
        }
    }
    fun bindPageManager(pageManager: HomeTabHost) {
        // Host-initiated selections animate (refreshScreen = true) but report no statistics.
        pageManager.setOnTabSelectListener { index ->
            selectTab(index, true)
        }
        this.pageManager = pageManager
        populateTabs()
    }
    /**
     * 切换当前选中的 tab：通过 pageManager 切换页面，成功后更新背景块位置以及新旧 tab 的样式。
     *
     * statisticsClick 为 true 时上报点击埋点；点击已选中的 tab 时只通知 pageManager。
     */
    fun selectTab(index: Int, refreshScreen: Boolean, statisticsClick: Boolean = false) {
        // Before the first selection, selectedIndex is -1, and the "from" tab falls back to index
        // 0.
        val menuList = pageManager?.getTabs()
        // 目标 tab 的 id（要切换去的 tab）
        val targetTabId = menuList?.get(index)?.tabId?: ""
        // 上一个选中 tab 的 id（要切换离开的 tab）
        val fromTabId = menuList?.get(if (selectedIndex ==-1) 0 else selectedIndex)?.tabId?: ""
        // 若目标和当前一致，直接返回
        if (index == selectedIndex) {
            // A click on the already selected tab only notifies the host; a host-driven reselect
            // does nothing.
            if (statisticsClick) {
                pageManager?.onTabReselected(targetTabId)
            }
            return
        }
        val tabId = normalizeTabId(targetTabId)
        // For example, moving from "chat" to "discovery" reports pageId "chat_page" with
        // bottom_bar "discover".
        val fromPage = toPageName(fromTabId)
        // ── 第1步：切换页面 ──
        pageManager?.switchTab(index) { success ->
            if (!success) return@switchTab
            // 页面切换成功了,更新底部
            animateTabBgTo(index, refreshScreen)
            // The tabs are read again inside the callback, and the index is checked against that
            // list before any view is touched.
            val currentMenuList = pageManager?.getTabs() ?: return@switchTab
            if (index !in currentMenuList.indices) return@switchTab
            val to = currentMenuList[index]
            val menuSize = currentMenuList.size
            // ── 第2步：恢复上一个选中项的视觉效果 ──
            if (selectedIndex in 0 ..< menuSize) {
                val toData = currentMenuList[selectedIndex]
                val lastItemView = tabsContainer.getChildAt(selectedIndex)
                bindTabView(lastItemView, toData, false, refreshScreen = refreshScreen)
            }
            // ── 第3步：应用新选中项外观动画（lottie 或静态图）──
            val itemView = tabsContainer.getChildAt(index)
            // selectedIndex changes only after a successful switch, so a failed switch leaves the
            // old tab styled as selected.
            bindTabView(itemView, to, true,refreshScreen = refreshScreen)
            // ── 第4步：更新当前选中索引 ──
            selectedIndex = index
        }
        // ── 埋点：判断是否允许上报 ──（仅切换不同 tab 时上报）
        if (statisticsClick) {
            // Sent as soon as switchTab is requested, without waiting for its success callback.
            val itemPageObject = StatisticsUtils.createJson()
            itemPageObject.put("bottom_bar", tabId)
            // 统一上报事件
            StatisticsUtils.onEvent(
                pageId = fromPage,
                eventId = "bottom_bar",
                itemPageObject = itemPageObject
            )
        }
    }

    /**
     * 底栏 tab 视觉样式统一入口。
     *
     * - refreshScreen=true：加载 lottie；选中时隐藏静态图标并播放 lottie，非选中时隐藏 lottie 并播放图标缩小动画。
     * - refreshScreen=false：不播放动画，只设置静态图标，选中时显示、非选中时隐藏，lottie 隐藏。
     * - 标题：文字、描边宽度和颜色，颜色取决于是否选中。
     */
    private fun bindTabView(view: View, tab: TabItem, isSelected: Boolean, refreshScreen: Boolean) {
        // ── 0. view holder ──
        val vh = TabViewHolder(view)
        val icon = vh.iconView // 图标节点
        val title = vh.titleView // 标题文本
        if (refreshScreen) {
            val lottieView = vh.lottieView // Lottie 动画节点
            // ── 1. 加载 lottie 动画 ──
            lottieView.imageAssetsFolder = "images"
            lottieView.setAnimation(tab.tabIconLottie)
            // Clearing listeners first keeps repeated bindings of the same tab view from stacking
            // callbacks.
            lottieView.removeAllAnimatorListeners()
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    //修复图形动画因其滑动导致的偏移
                    title.translationX = 0f
                }
                // When Lottie playback ends, the static icon is restored to full scale and shown
                // again.
                override fun onAnimationEnd(animation: Animator) {
                    icon.scaleX = 1f
                    icon.scaleY = 1f
                    icon.visibility = View.VISIBLE
                }
            })
            if (isSelected) {
                // ── 2. 选中 ──
                // icon 项隐藏，lottie 项显示并播放
                icon.visibility = View.GONE
                lottieView.visibility = View.VISIBLE
                lottieView.playAnimation()
            } else {
                // ── 2. 非选中 ──
                // lottie 隐藏，icon 项显示并播放缩小动画
                lottieView.visibility = View.GONE
                icon.visibility = View.VISIBLE
                // The scale runs from 1 to 0 over 80 ms. With a 48 px icon at value 0.5, the title
                // shifts by -(24 × 0.5) = -12 px, reaching -24 px at the end; measuredWidth / 2 is
                // integer division.
                val animator = ValueAnimator.ofFloat(1f, 0f)
                animator.addUpdateListener {
                    val value = it.animatedValue as Float
                    icon.scaleX = value
                    icon.scaleY = value
                    // 标题随 icon 缩小向左偏移
                    title.translationX = -((icon.measuredWidth / 2 * (1 - value)).toFloat())
                }
                animator.duration = 80 // 快速完成
                animator.start()
            }
        } else {
            // ── 3. 不播放动画：设置静态图标，仅选中时显示 ──
            icon.setImageRes(tab.tabIndex)
            // In static mode, the icon appears only on the selected tab.
            icon.visibility = if (!isSelected) View.GONE else View.VISIBLE
            vh.lottieView.visibility = View.GONE
        }
        // ── 4. 标题的基础样式（文字、描边、颜色）──
        title.text = tab.tabName
        title.setStrokeWidth(2f)
        // Selected and unselected tabs differ only in title color; the text and stroke are the
        // same for both.
        title.setTextColorRes(if (isSelected) R.color.color_ff_30000b else R.color.color_99_ffffff)
    }

    /** UI Tab 视图 holder，缓存各组件引用。*/
    private class TabViewHolder(tabView: View) {
        /**
         * Each lookup runs on every bindTabView call, because a new holder is created per call
         * rather than cached on the view.
         */
        val titleView: StrokePaddingTextView =
            tabView.findViewById(R.id.home_tab_title)
        val iconView: ImageView =
            tabView.findViewById(R.id.home_tab_icon)
        val lottieView: LottieAnimationView =
            tabView.findViewById(R.id.tab_icon_lottie)
    }

    /** UI Tab 元数据。
     *  - [tabIconLottie]：图标的 lottie 动画资源，播放动画时使用。
     *  - [tabIndex]：静态图标的资源 ID，不播放动画时使用。*/
    class TabItem(
        val tabId: String,
        val tabName: String,
        val tabIndex: Int,
        val tabIconLottie: String
    )
}
