/*
 * Hosts the search screen and builds a search box, a search history and a search result component,
 * all sharing one ComponentContext. onCreate sets the layout, a popup tip, status-bar padding and
 * the priority tab, then places each component in its ComponentViewStub and registers it as a
 * lifecycle observer. Search-box status changes drive the result and history states. A history
 * dbStatus of 5 feeds back into the search box as a new search. A touch outside the search box
 * hides the keyboard.
 */
package com.baidu.newapp.search.container

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.newapp.search.arch.ui.ComponentViewStub
import com.baidu.newapp.search.component.searchbox.SearchBoxComponent
import com.baidu.newapp.search.component.searchhistory.SearchHistoryComponent
import com.baidu.newapp.search.component.searchresult.SearchResultComponent
import com.baidu.searchbox.widget.PopupTip
import com.wantalk.dralatec.R
import keyboard.KeyboardUtils
import searchlog.SearchHistoryLogger
import gd.ComponentContext
import app.category.Category as TabItem
import binding.collect
import app.delegate.SearchRequest
import app.service.SearchTabConfig as TabCategories
import vr.ThemeResourceHelper

/**
 * 搜索框主Activity 负责组织搜索框主要UI、搜索框部件、搜索历史组件、搜索结果组件。
 */
class SearchActivity : BaseActivity() {

    val rootView by lazy {
        findViewById<ConstraintLayout>(R.id.search_root_view)
    }
    /**
     * The three component properties pass this same lazily built context, so the first of them to
     * be read also creates it.
     */
    val viewModel: ComponentContext by lazy {
        createViewModel()
    }
    val searchBoxComponent by lazy {
        SearchBoxComponent(viewModel)
    }
    val searchHistoryComponent by lazy {
        SearchHistoryComponent(viewModel)
    }
    val searchResultComponent by lazy {
        SearchResultComponent(viewModel)
    }
    /**
     * Set by initPriorityTab, which onCreate calls before setupComponents.
     */
    private var priorityTab: String = ""

    private fun createViewModel(): ComponentContext {
        return ComponentContext(
            this,
            lifecycle, mutableListOf<TabItem>().apply {
                // Only this first tab entry gets the extra true argument.
                add(TabItem("all", TabCategories.allTab, true))
                add(TabItem("character", TabCategories.characterTab))
                add(TabItem("theater", TabCategories.theaterTab))
                add(TabItem("author", TabCategories.authorTab))
            }
        )
    }

    private fun setupComponents() {
        //搜索框
        findViewById<ComponentViewStub>(R.id.search_search_box_component).apply {
            // Reading searchBoxComponent here creates it on first use, and its view is assigned
            // before inflate() is called.
            view = searchBoxComponent.view
            inflate()
        }
        lifecycle.addObserver(searchBoxComponent)
        //搜索历史
        findViewById<ComponentViewStub>(R.id.search_history_view_component).apply {
            view = searchHistoryComponent.historyView
            inflate()
        }
        lifecycle.addObserver(searchHistoryComponent)
        //结果列表
        findViewById<ComponentViewStub>(R.id.search_result_component).apply {
            view = searchResultComponent.createResultView()
            inflate()
        }
        lifecycle.addObserver(searchResultComponent)
        // 搜索框状态 -> 搜索结果状态
        searchResultComponent.collect(searchBoxComponent.states).invoke {
            when (it.status) {
                "search" -> {
                    val curValue = searchResultComponent.readOnlyStateFlow.value
                    // The page status combines the current tab with the new query, and the
                    // previous page status is kept in lastPageStatus. For example, tab "prompt"
                    // with query "abc" gives SearchRequest("prompt", "abc").
                    val state = curValue.copy(
                        pageStatus = SearchRequest(curValue.currentTab, it.query),
                        lastPageStatus = curValue.pageStatus,
                        query = it.query,
                        isShow = true,
                    )
                    // 隐藏键盘
                    KeyboardUtils.hideKeyboard(this@SearchActivity)
                    // 上报搜索词
                    SearchHistoryLogger.logSearch(it.query)
                    state
                }
                "init" -> {
                    searchResultComponent.readOnlyStateFlow.value.copy(isShow = false)
                }
                "finish" -> {
                    //结束页面
                    finish()
                    null
                }
                else -> {
                    null
                }
            }
        }
        // 搜索框状态 -> 搜索历史状态
        searchHistoryComponent.collect(searchBoxComponent.states).invoke {
            when (it.status) {
                "init" -> {
                    // On "init" the history is shown with dbStatus code 4 and an empty list.
                    searchHistoryComponent.state.value.copy(
                        isShow = true,
                        dbStatus = 4 to ArrayList<String>()
                    )
                }
                "search" -> {
                    // On "search" the history is hidden, and the query is passed as a one-element
                    // list under code 1.
                    searchHistoryComponent.state.value.copy(
                        isShow = false,
                        dbStatus = 1 to arrayListOf(it.query)
                    )
                }
                else -> {
                    null
                }
            }
        }
        // 搜索历史状态 -> 搜索框状态
        searchBoxComponent.collect(searchHistoryComponent.state).invoke {
            // Only code 5 is acted on, and it starts a search with the selected history tag.
            when (it.dbStatus.first) {
                // 动作 5：用选中的历史词发起搜索
                5 -> {
                    // lastStatus keeps the box's status from before this change. loading is
                    // assigned on the copy after copy() instead of being passed to it.
                    searchBoxComponent.states.value.copy(
                        status = "search",
                        lastStatus = searchBoxComponent.states.value.status,
                        query = it.selectedTag,
                    ).also { value -> value.loading = true }
                }
                else -> {
                    null
                }
            }
        }
    }

    private fun setupWidget() {
        // The two bubble styles differ only in animated, and neither is cancelable or touchable.
        addPopTip(PopupTip(this).apply {
            this.primaryStyle = PopupTip.BubbleStyle.BubbleStyleBuilder()
                .cancelable(false)
                .touchable(false)
                .animated(true)
                .build()
            this.secondaryStyle = PopupTip.BubbleStyle.BubbleStyleBuilder()
                .cancelable(false)
                .touchable(false)
                .animated(false)
                .build()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity_main_layout)
        setPendingTransition(
            R.anim.slide_in_from_right, R.anim.slide_out_to_left,
            R.anim.slide_in_from_left, R.anim.slide_out_to_right
        )
        disableSwipeBackStatistic = true
        setPageSkinEnabled(true)
        setupWidget()
        // rootView is first read here, after setContentView, because the lazy delegate keeps the
        // first lookup. The top padding pushes content below the status bar.
        rootView.setPadding(0, ScreenInfo.getStatusBarHeight(), 0, 0)
        // Must run before setupComponents so the result component already has its tab name.
        initPriorityTab()
        setupComponents()
        applyBackground()
        SearchHistoryLogger.logPageShow()
    }

    private fun initPriorityTab() {
        // A missing or empty extra falls back to "prompt", so null and "" both give "prompt".
        priorityTab = intent.getStringExtra("params_priority_tab").takeIf { !it.isNullOrEmpty() } ?: "prompt"
        searchResultComponent.setTabName(priorityTab)
    }

    override fun onNightModeChanged(nightMode: Boolean) {
        super.onNightModeChanged(nightMode)
        // Resources are reapplied to the box and history views, and then the background is
        // reapplied for the new mode.
        searchBoxComponent.view.setUIResource()
        searchHistoryComponent.historyView.setUIResource()
        applyBackground()
    }

    override fun onPause() {
        super.onPause()
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(this)
    }

    private fun applyBackground() {
        // Called from onCreate and again on every night-mode change.
        ThemeResourceHelper.setBackgroundColorRes(rootView, R.color.e6)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the start of a gesture is checked, so moves and lifts pass straight through.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            // A touch inside the search box keeps the keyboard open, and focus is cleared only
            // when an EditText holds it.
            if (view != null && !isTouchInside(searchBoxComponent.view, event)) {
                KeyboardUtils.hideKeyboard(this)
                if (view is EditText) {
                    view.clearFocus()
                }
            }
        }
        // The event is always forwarded, so the keyboard handling above never consumes a touch.
        return super.dispatchTouchEvent(event)
    }

    private fun isTouchInside(target: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        // Raw screen coordinates are compared with the view's on-screen position, with edges
        // included. For a view at (0,100) that is 50 high, rawY 150 is inside and 151 is outside.
        return ev.rawX >= location[0] && ev.rawX <= location[0] + target.width
                && ev.rawY >= location[1] && ev.rawY <= location[1] + target.height
    }
}
