package com.baidu.dralatec.home.view.bottombar

import com.wantalk.dralatec.R

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.character.HomeBottomSheet
import event.ChatBadgeEvent
import event.MyBadgeEvent
import app.feature.LoginCheckerProvider
import app.home.action.BottomBarBadgeAction
import app.home.action.BottomBarCallbacks
import app.home.action.BottomBarClickListener
import app.home.action.BottomBarSelectAction
import app.home.action.CreateButtonListener
import app.home.action.EmptyClickListener
import app.home.action.TabReporter
import app.im.UnreadCountNotifier
import app.ui.util.DialogManager
import app.view.ViewUtils
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.ui.view.BadgeView
import com.baidu.dralatec.widget.StrokePaddingTextView

class HomeBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val tabsContainer: ViewGroup by lazy { findViewById(R.id.tabs) }

    private val createBtn: View by lazy { findViewById(R.id.btn_create) }

    private var startPadding =
        resources.getDimensionPixelSize(R.dimen.bottom_bar_tab_padding_horizontal)
    private var endPadding = startPadding
    private var topPadding = resources.getDimensionPixelSize(R.dimen.bottom_bar_tab_padding_vertical)
    private var bottomPadding = topPadding

    /**
     * -1 means no tab has been selected yet, and getLastTabId then falls back to the first tab.
     */
    private var selectedIndex = -1

    private var pageManager: BottomBarCallbacks? = null

    fun setPageManager(pageManager: BottomBarCallbacks) {
        // The badge callback gives a tab index and selects it without animation, like the initial
        // selection.
        pageManager.fetchBadges { selectTab(it, briefTime = true) }
        this.pageManager = pageManager
        initTabs()
        createBtn.setOnClickListener(CreateButtonListener(this))
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.home_bottom_bar, this)
        ViewUtils.applyId(this, R.style.BottomBar)
        // A click listener makes the bar clickable, so taps on its background stay here instead of
        // reaching views underneath.
        setOnClickListener(EmptyClickListener())
    }

    fun initTabs() {
        // do nothing if no tabs
        val tabs = pageManager?.tabs ?: return

        for ((index, tab) in tabs.withIndex()) {
            // Tabs whose position has no text view are skipped. The click listener still gets the
            // list index, not the position ordinal.
            val tabView = this.getTabTextView(tab.tabPos.ordinal) ?: continue
            tabView.also {
                getBadgeView(tab.tabPos.ordinal)?.run {
                    visibility = View.GONE
                }
                // The first tab in the list starts selected.
                val selected = (index == 0)
                bindTab(it, tab, selected)
                if (selected) {
                    selectTab(pos = index, briefTime = true)
                }
                it.setOnClickListener(BottomBarClickListener(this, index))
            }
        }
    }

    fun getTabTextView(position: Int): StrokePaddingTextView? {
        return when (position) {
            BottomBarTabPos.FIRST_TAB.ordinal -> {
                findViewById(R.id.tab_text1)
            }
            BottomBarTabPos.SECOND_TAB.ordinal -> {
                findViewById(R.id.tab_text2)
            }
            BottomBarTabPos.THIRD_TAB.ordinal -> {
                findViewById(R.id.tab_text3)
            }
            BottomBarTabPos.FOURTH_TAB.ordinal -> {
                findViewById(R.id.tab_text4)
            }
            else -> null
        }
    }

    fun getBadgeView(position: Int): BadgeView? {
        return when (position) {
            BottomBarTabPos.FIRST_TAB.ordinal -> {
                findViewById(R.id.tab_badge_1)
            }
            BottomBarTabPos.SECOND_TAB.ordinal -> {
                findViewById(R.id.tab_badge_2)
            }
            BottomBarTabPos.THIRD_TAB.ordinal -> {
                findViewById(R.id.tab_badge_3)
            }
            BottomBarTabPos.FOURTH_TAB.ordinal -> {
                findViewById(R.id.tab_badge_4)
            }
            else -> null
        }
    }

    fun bindTab(view: StrokePaddingTextView, tab: TabInfo, selected: Boolean) {
        // Start and end padding are equal, as are top and bottom. layoutBadge relies on these
        // values to place badges.
        view.setPadding(startPadding, topPadding, endPadding, bottomPadding)
        view.apply {
            text = tab.tabName
            setStrokeWidth(2f)
        }
        ViewUtils.applyTextColor(
            view,
            if (selected)
                R.style.BottomBar_Tab_Selected_TextColor
            else
                R.style.BottomBar_Tab_TextColor
        )
    }

    fun selectTab(pos: Int, swipedByFinger: Boolean = false, briefTime: Boolean) {
        // When a page manager is set, pos must be a valid index into its tabs, because get throws
        // otherwise.
        val tabId = pageManager?.tabs?.get(pos)?.tabId ?: ""
        // The selection logic below runs only when there is no page manager or it declines tabId.
        // Otherwise the call does nothing.
        if (pageManager == null || !pageManager!!.canHandle(context, tabId)) {
            getLastTabId()
            // Reselecting the current tab requests nothing. It only refreshes the subtitle when
            // the change came from a swipe.
            if (pos == selectedIndex) {
                if (swipedByFinger) {
                    pageManager?.setSubtitle(tabId)
                }
                return
            }
            pageManager?.requestTabState(pos, briefTime) { handled ->
                if (handled) {
                    pageManager?.tabs?.run {
                        // pos is checked again against the tab list read inside the callback.
                        if (pos in 0 until size) {
                            val tabInfo = this[pos]
                            val n = this.size

                            // unbind selected state for old selected tab
                            if (selectedIndex in 0 until n) {
                                // Children of tabsContainer are taken to match tab indices. A
                                // child that is not a StrokePaddingTextView ends the callback with
                                // selectedIndex unchanged.
                                tabsContainer.getChildAt(selectedIndex)
                                    .let { it as? StrokePaddingTextView ?: return@requestTabState }
                                    .let {
                                        bindTab(
                                            it,
                                            this[selectedIndex],
                                            selected = false
                                        )
                                    }
                            }

                            // bind selected state to current tab
                            tabsContainer.getChildAt(pos)
                                .let { it as? StrokePaddingTextView ?: return@requestTabState }
                                .let { bindTab(it, tabInfo, true) }
                            // selectedIndex changes only after both tabs have been rebound.
                            selectedIndex = pos
                        }
                    }
                }
            }

            if (swipedByFinger) {
                TabReporter.reportBottomBarSwitch(tabId, getLastTabId())
            }
            return
        }
    }

    fun onCreateButtonClick() {
        val checker = LoginCheckerProvider.getChecker()
        // An intercepted login check skips both the dialog and the report.
        if (checker.shouldIntercept(context)) {
            return
        }
        pageManager?.runWhenReady {
            // The context must be an Activity, otherwise this cast throws.
            DialogManager.instance.show(
                HomeBottomSheet(context, pageManager, lastTabId = getLastTabId()),
                (context as Activity)
            )
        }
        // The report is sent immediately, even though the dialog may wait for runWhenReady.
        TabReporter.reportBottomBarCreate(getLastTabId())
    }

    fun registerEvents() {
        BdEventBus.default.run {
            register(this@HomeBottomBarView, ChatBadgeEvent::class.java, 1, BottomBarSelectAction(this@HomeBottomBarView))
            register(this@HomeBottomBarView, MyBadgeEvent::class.java, 1, BottomBarBadgeAction(this@HomeBottomBarView))
        }
    }

    fun unregisterEvents() {
        // This one call removes both registrations made in registerEvents.
        BdEventBus.default.unregister(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEvents()
        UnreadCountNotifier.instance.refreshInteractionCount()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEvents()
    }

    fun layoutBadge(
        view: BadgeView,
        textView: StrokePaddingTextView,
        type: BadgeView.Type
    ) {
        val set = ConstraintSet()
        // The badge is laid out only when its direct parent is a ConstraintLayout. Otherwise its
        // constraints are left as they are.
        if (view.parent !is ConstraintLayout) {
            return
        }
        val cell = view.parent as ConstraintLayout
        set.clone(cell)

        when (type) {
            BadgeView.Type.DOT -> {
                // This uses the measured size, so it is only meaningful after layout. For a
                // 60px-tall text view with 10px bottom padding, the dot's bottom sits 50px above
                // the text view's bottom.
                val bottomMargin = textView.height - bottomPadding
                // For a width of 120 and a start padding of 20, the dot's left edge is 100px from
                // the text view's left.
                val startMargin = textView.width - startPadding
                set.connect(view.id, ConstraintSet.BOTTOM, textView.id, ConstraintSet.BOTTOM, bottomMargin)
                set.connect(view.id, ConstraintSet.LEFT, textView.id, ConstraintSet.LEFT, startMargin)
            }

            else -> {
                // Text badges are pulled further in by the badge offset and padding dimens than
                // dots are.
                val bottomMargin = textView.height - resources.getDimensionPixelSize(R.dimen.bottom_bar_tab_badge_bottom_offset) - bottomPadding
                val startMargin = textView.width - resources.getDimensionPixelSize(R.dimen.bottom_bar_tab_padding_vertical) - startPadding
                set.connect(view.id, ConstraintSet.BOTTOM, textView.id, ConstraintSet.BOTTOM, bottomMargin)
                set.connect(view.id, ConstraintSet.LEFT, textView.id, ConstraintSet.LEFT, startMargin)
            }
        }
        set.applyTo(cell)
    }

    fun updateChatBadge(event: ChatBadgeEvent) {
        val badgeCount = event.count
        val tab = pageManager?.tabs?.find { it.tabId == "chat" } ?: return
        val view = getBadgeView(tab.tabPos.ordinal) ?: return
        val textView = getTabTextView(tab.tabPos.ordinal) ?: return
        // A count of zero or less hides the badge. Counts above 99 are shown in the MAX_99 format.
        if (badgeCount > 0) {
            BadgeView.Type.SMALL_TEXT.let { badgeType ->
                view.setType(badgeType)
                view.setBadgeCount(badgeCount)
                view.setCountFormatType(BadgeView.CountFormatType.MAX_99)
                layoutBadge(view, textView, badgeType)
                view.visibility = View.VISIBLE
            }
        } else {
            view.visibility = View.GONE
        }
    }

    fun updateMyBadge(event: MyBadgeEvent) {
        val tab = pageManager?.tabs?.find { it.tabId == "my" } ?: return
        val view = getBadgeView(tab.tabPos.ordinal) ?: return
        val textView = getTabTextView(tab.tabPos.ordinal) ?: return
        BadgeView.Type.DOT.let { badgeType ->
            view.setType(badgeType)
            // The layout is applied even when the dot is about to be hidden.
            layoutBadge(view, textView, badgeType)
            if (event.isVisible) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }


    class TabInfo(
        val tabId: String,
        val tabName: String,
        val tabPos: BottomBarTabPos
    )

    fun getLastTabId(): String {
        return if (selectedIndex == -1) {
            // With no selection, this reads index 0, which throws on an empty tab list.
            pageManager?.tabs?.get(0)?.tabId ?: ""
        } else {
            pageManager?.tabs?.get(selectedIndex)?.tabId ?: ""
        }
    }
}
