/*
 * Builds the bar in code: a square back button pinned to the left, and a menu container stretched
 * from that button to the right edge. The constructor adds both views in that order, and callers
 * then add menu views, toggle visibility and register an ActionListener. Taps on the back button
 * and on added menu views all reach onClick, which maps the view id to the matching listener call.
 */
package com.baidu.dralatec.chat.landing.topbar

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.addViewSafely
import chat.topbar.TopbarBackgrounds

/**
 * Top bar on the landing chat page
 */
class IxvaTraTopbar @JvmOverloads constructor(context : Context,
                                                  attrs : AttributeSet? = null)
    : ConstraintLayout(context, attrs), View.OnClickListener {


    val menuViews : MutableMap<*, *> = mutableMapOf<Any, Any>()

    /**
     * Used as the back button's width and height and as the menu container's height, so the two
     * share one height.
     */
    private val backSize = resources.getDimensionPixelSize(R.dimen.sys_space_30)

    private val backView : ImageView by lazy {
        ImageView(context).apply {
            id = R.id.vw_top_bar_back
            setBackgroundDrawable(TopbarBackgrounds.createRoundedBackground(context))
            setImageResource(R.drawable.ic_back_normal)
            // Sends taps to this bar's onClick, which recognises the button by the id set above.
            setOnClickListener(this@IxvaTraTopbar)
        }
    }

    private val menuParentView by lazy {
        ConstraintLayout(context)
    }

    init {
        setPadding(
                resources.getDimensionPixelOffset(R.dimen.sys_space_8),
                resources.getDimensionPixelOffset(R.dimen.sys_space_3),
                resources.getDimensionPixelOffset(R.dimen.sys_space_8),
                resources.getDimensionPixelOffset(R.dimen.sys_space_3)
        )
        // The back view is added first because the menu container's left edge is constrained to
        // its id.
        layoutBackView()
        layoutMenuParent()
    }

    private var callback : ActionListener? = null

    fun setCallback(callback : ActionListener?) {
        this.callback = callback
    }

    fun layoutBackView() {
        val params = LayoutParams(backSize, backSize).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
        }
        addViewSafely(backView, params = params)
    }

    fun layoutMenuParent() {
        // Starts hidden and shows only after setMenuVisible(true).
        menuParentView.visibility = View.INVISIBLE
        // Width 0 means match constraints, so the container fills the space between the back
        // button and the right edge.
        val params = LayoutParams(0, backSize).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            leftToRight = backView.id
        }
        addViewSafely(menuParentView, params = params)
    }

    fun addMenuView(menuView : View) {
        // Each added menu view gets this same id, so onClick treats a tap on any of them as a menu
        // click.
        menuView.id = R.id.vw_top_bar_more
        menuView.setOnClickListener(this)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }
        menuParentView.addViewSafely(menuView, params = params)
    }

    fun setBackVisible(isVisible : Boolean) {
        backView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setMenuVisible(isVisible: Boolean) {
        menuParentView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    interface ActionListener {

        fun onMenuClicked()

        fun onBackClicked()
    }

    /**
     * Taps from views with other ids do nothing, and so does every tap while no callback is set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vw_top_bar_back -> {
                callback?.onBackClicked()
            }
            R.id.vw_top_bar_more -> {
                callback?.onMenuClicked()
            }
        }
    }
}
