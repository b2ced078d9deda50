/*
 * Hosts a RecyclerView inside the pull-to-refresh base, with a RefreshHeaderView as its loading
 * header, and keeps both created views for later access. Construction enables pull-down refresh
 * and disables pull-up loading. A pull start needs the list at its top and pullStartBlocked false.
 * Every non-null touch event reaches the ScrollConflictDetector before the normal dispatch runs.
 */
package com.baidu.newapp.widget.commonlist.pullrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.ui.pullrefresh.LoadingLayout
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBaseNew
import ui.gesture.ScrollConflictDetector

/**
 * 以 RecyclerView 为内容的下拉刷新组件
 */
class PullToRefreshRecyclerView : PullToRefreshBaseNew<RecyclerView> {

    /** 内容view （RecyclerView）*/
    private lateinit var recyclerView: RecyclerView
    /** 下拉刷新的header View*/
    lateinit var refreshHeader: RefreshHeaderView
        private set
    /** 为 true 时不允许下拉刷新 */
    @JvmField
    var pullStartBlocked: Boolean = false
    /** 触摸事件的辅助处理 */
    private val touchHelper = ScrollConflictDetector(this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * recyclerView is lateinit and is only assigned in createContentView. It must already be set
     * when this block runs, or the access below throws.
     */
    init {
        setPullRefreshEnabled(true)
        setPullLoadEnabled(false)
        recyclerView.addOnItemTouchListener(PullRefreshTouchListener(this))
    }

    override fun createContentView(context: Context, attrs: AttributeSet?): RecyclerView {
        recyclerView = RecyclerView(context, attrs)
        return recyclerView
    }

    override fun createLoadingLayout(context: Context?, attrs: AttributeSet?): LoadingLayout {
        refreshHeader = RefreshHeaderView(context, attrs)
        return refreshHeader
    }

    /**
     * 触摸事件先交给 touchHelper，再按默认流程分发。
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            touchHelper.shouldIntercept(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getContentView(): RecyclerView {
        return recyclerView
    }

    /**
     * canScrollVertically(-1) is false only when the list cannot scroll further up, meaning its
     * first content is at the top.
     */
    override fun isReadyForPullStart(): Boolean {
        return !recyclerView.canScrollVertically(-1) && !pullStartBlocked
    }

    override fun isReadyForPullEnd(): Boolean {
        // A list shorter than the view cannot scroll either way, so it is ready for both a pull
        // start and a pull end.
        return recyclerView.canScrollVertically(1).not()
    }

    // -- 辅助方法

    /**
     * 设置header动画执行完毕的回调
     *
     * @param callback 回调
     */
    fun setRefreshCompleteCallback(callback: () -> Unit) {
        // refreshHeader is only assigned in createLoadingLayout. Calling this or setWhiteMode
        // before that throws, because the lateinit property is not yet set.
        refreshHeader.refreshCompleteCallback = callback
    }

    fun setWhiteMode() {
        refreshHeader.whiteMode = true
    }

}
