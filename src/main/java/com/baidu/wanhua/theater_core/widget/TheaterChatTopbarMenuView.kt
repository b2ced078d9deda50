/*
 * Draws a rounded, translucent topbar menu box with a right-aligned title above a smaller
 * subtitle, and exposes it through ChatTopbarMenu. The init block styles the background and
 * padding, then attaches both lazily built text views with constraint params. Each layout call
 * reads the other view's id, so both views exist before the constraints link them. Callers get the
 * container from getView and push text through setData, which hides either line when its string is
 * empty.
 */
package com.baidu.wanhua.theater_core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.wantalk.dralatec.R
import topbar.ChatTopbarMenu
import app.ui.view.addViewSafely as attachChild

class TheaterChatTopbarMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs), ChatTopbarMenu {

    private val titleView by lazy {
        StrokePaddingTextView(context).apply {
            id = R.id.tv_chat_topbar_title
            gravity = Gravity.RIGHT
            includeFontPadding = false
            setTextColor(resources.getColor(R.color.white1))
            // The 11dp dimension is already in pixels, so COMPLEX_UNIT_PX stops the size from
            // being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.android_dp_11).toFloat())
        }
    }

    private val subtitleView by lazy {
        StrokePaddingTextView(context).apply {
            id = R.id.tv_chat_topbar_subTitle
            gravity = Gravity.RIGHT
            includeFontPadding = false
            setTextColor(resources.getColor(R.color.white_0_7))
            // The subtitle uses a smaller 9dp size and a dimmer colour than the title.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.android_dp_9).toFloat())
        }
    }

    init {
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.RECTANGLE
        bg.cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.android_dp_6).toFloat()
        bg.setColor(context.getColor(R.color.black_0_1))
        setBackgroundDrawable(bg)

        val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.android_dp_7)
        // Vertical padding stays zero, so the packed chain centres the two lines in the full
        // height.
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        layoutTitle()
        layoutSubtitle()
    }


    fun layoutTitle() {
        // Title and subtitle form a packed vertical chain aligned to the right edge
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            // Reading subtitleView.id here creates the lazy subtitle before it is attached.
            bottomToTop = subtitleView.id
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        attachChild(titleView, params = params)
    }

    fun layoutSubtitle() {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = titleView.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            // The 3dp gap sits inside the packed chain, so the pair stays centred as one block.
            topMargin = resources.getDimensionPixelOffset(R.dimen.android_dp_3)
        }
        attachChild(subtitleView, params = params)
    }

    override fun getView(): View {
        return this
    }

    /**
     * An empty string sets GONE, not INVISIBLE, so the remaining line stays in the chain and is
     * re-centred alone; hidden views keep their old text.
     */
    override fun setData(title: String, subtitle: String) {
        if(title.isNotEmpty()) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        if(subtitle.isNotEmpty()) {
            subtitleView.text = subtitle
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
    }
}
