/*
 * A popup panel that inflates layout_bubble into itself and keeps references to its item container
 * and its down and up arrows. setData clears the container and adds one tappable cell per
 * BubbleItem, each showing an icon above a label. Clicks are passed to whatever listener is stored
 * when the tap happens. The get and set pairs for view and arrows only swap stored references and
 * leave the inflated layout as it is.
 */
package com.baidu.newapp.widget.bubble

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import bubble.BubbleItem
import bubble.ItemActionListener as BubbleViewListener

class BubblePopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var view: View? = null
    private var container: LinearLayout? = null
    private var arrowDown: ArrowView? = null
    private var arrowUp: ArrowView? = null

    private var bubbleViewListener: BubbleViewListener? = null

    init {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // view refers to this BubblePopView.
        view = LayoutInflater.from(context).inflate(R.layout.layout_bubble, this)
        container = view?.findViewById(R.id.bubble_panel_container)
        arrowDown = view?.findViewById(R.id.d_arrow)
        arrowUp = view?.findViewById(R.id.u_arrow)
    }

    /**
     * Each cell is a square sized by the px92 dimension, with its icon and text stacked vertically
     * and centered.
     */
    private fun createItemView(item: BubbleItem): LinearLayout {
        val linearLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                context.resources.getDimensionPixelOffset(R.dimen.px92),
                context.resources.getDimensionPixelOffset(R.dimen.px92)
            )
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }

        linearLayout.addView(createArrowIcon(item.iconRes))
        linearLayout.addView(createTextView(item.text))

        return linearLayout
    }

    private fun createArrowIcon(icon: Int): ImageView {
        return ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                context.resources.getDimensionPixelOffset(R.dimen.px30),
                context.resources.getDimensionPixelOffset(R.dimen.px30)
            )

            setImageResource(icon)
        }
    }

    private fun createTextView(text: String): TextView {
        return TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).also { layoutParams ->
                layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.px14)
            }

            this.text = text
            setTextColor(ContextCompat.getColor(context, R.color.color151515))
            // The size is applied in pixels, so the dimension value is used exactly as resolved,
            // with no further scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.sp22).toFloat())
        }
    }

    fun setBubbleViewListener(bubbleViewListener: BubbleViewListener?) {
        this.bubbleViewListener = bubbleViewListener
    }

    fun getBubbleViewListener(): BubbleViewListener? {
        return bubbleViewListener
    }

    fun getArrowDown(): ArrowView? {
        return arrowDown
    }

    fun setArrowDown(arrowDown: ArrowView?) {
        // Only the stored reference changes; the ArrowView inside the inflated layout stays where
        // it is.
        this.arrowDown = arrowDown
    }

    fun getArrowUp(): ArrowView? {
        return arrowUp
    }

    fun setArrowUp(arrowUp: ArrowView?) {
        this.arrowUp = arrowUp
    }

    fun getView(): View? {
        return view
    }

    fun setView(view: View?) {
        this.view = view
    }

    /**
     * Previous cells are removed first, so repeated calls replace the items rather than add to
     * them; an empty list leaves the panel empty.
     */
    fun setData(data: MutableList<BubbleItem>) {
        container?.removeAllViews()
        for (i in data.indices) {
            val itemView = createItemView(data[i])
            // The lambda reads bubbleViewListener and data[i] at click time, so a later listener
            // change or list mutation affects what the click reports.
            itemView.setOnClickListener { bubbleViewListener?.onItemClick(data[i]) }
            container?.addView(itemView)
        }
    }
}
