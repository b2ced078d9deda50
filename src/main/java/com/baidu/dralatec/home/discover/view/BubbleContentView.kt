/*
 * Inflates a bubble layout with an arrow and three tappable rows, each with a title and an icon,
 * and highlights one row at a time. updateStyle takes 0, 1 or 2 to pick the highlighted row: that
 * row gets a bold 16sp title in the select colour and a visible icon, and the other two get a
 * normal 14sp title in the unselect colour and an invisible icon. A tap is turned into the same
 * 0–2 index and passed to bubbleViewListener. The view does not change its own highlight on a tap,
 * so the owner must call updateStyle to show a choice.
 */
package com.baidu.dralatec.home.discover.view

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.newapp.widget.bubble.ArrowView

/**
 * 带箭头的三选项气泡容器
 */
class BubbleContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Root returned by inflate; because this view is passed as the parent, inflate attaches the
     * layout to it and returns this view itself, so every later lookup searches these children.
     */
    var view: View? = null

    private var linearLayout: LinearLayout? = null

    /**
     * Public so code outside the class can reach the arrow after inflation.
     */
    var arrowUp: ArrowView? = null

    private var firstItem: RelativeLayout? = null
    private var firstTitle: TextView? = null
    private var firstIcon: ImageView? = null

    private var secondItem: RelativeLayout? = null
    private var secondTitle: TextView? = null
    private var secondIcon: ImageView? = null

    private var thirdItem: RelativeLayout? = null
    private var thirdTitle: TextView? = null
    private var thirdIcon: ImageView? = null

    /**
     * Receives the index of the tapped row; while it is null, taps do nothing.
     */
    var bubbleViewListener: BubbleViewListener? = null

    // 记录当前 style，方便 UI 控件的点击状态更新
    private var style: Int = 0

    /**
     * Every child lookup must finish before updateStyle runs, since updateStyle only touches the
     * fields through safe calls.
     */
    init {
        view = LayoutInflater.from(context).inflate(R.layout.bubble_content_popwindow, this)

        linearLayout = view?.findViewById(R.id.anchor)

        arrowUp = view?.findViewById(R.id.arrow_up)
        arrowUp?.setDirection(2)

        firstItem = view?.findViewById(R.id.first)
        firstTitle = view?.findViewById(R.id.first_title)
        firstIcon = view?.findViewById(R.id.first_icon)
        // This class is the click listener for all three rows, and onClick tells them apart by id.
        firstItem?.setOnClickListener(this)

        secondItem = view?.findViewById(R.id.second)
        secondTitle = view?.findViewById(R.id.second_title)
        secondIcon = view?.findViewById(R.id.second_icon)
        secondItem?.setOnClickListener(this)

        thirdItem = view?.findViewById(R.id.third)
        thirdTitle = view?.findViewById(R.id.third_title)
        thirdIcon = view?.findViewById(R.id.third_icon)
        thirdItem?.setOnClickListener(this)

        // Applies the stored default 0, so the first row starts highlighted.
        updateStyle(style)
    }

    /**
     * 设置 style 来修改 UI
     */
    fun updateStyle(style: Int) {
        // The value is stored even when it is not 0–2; no branch then matches, and the rows keep
        // their previous look.
        this.style = style
        when (style) {
            0 -> {
                // Selected row: 16sp bold title, select colour, icon shown.
                firstTitle?.let { title ->
                    title.textSize = 16f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_select))
                }
                // INVISIBLE rather than GONE keeps the icon's space in the layout for unselected
                // rows.
                firstIcon?.visibility = View.VISIBLE

                secondTitle?.let { title ->
                    title.textSize = 14f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_unselect))
                }
                secondIcon?.visibility = View.INVISIBLE

                thirdTitle?.let { title ->
                    title.textSize = 14f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_unselect))
                }
                thirdIcon?.visibility = View.INVISIBLE
            }
            // Example: updateStyle(1) makes the second title bold 16sp and shows its icon, while
            // the first and third titles turn 14sp normal and their icons are hidden.
            1 -> {
                firstTitle?.let { title ->
                    title.textSize = 14f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_unselect))
                }
                firstIcon?.visibility = View.INVISIBLE

                secondTitle?.let { title ->
                    title.textSize = 16f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_select))
                }
                secondIcon?.visibility = View.VISIBLE

                thirdTitle?.let { title ->
                    title.textSize = 14f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_unselect))
                }
                thirdIcon?.visibility = View.INVISIBLE
            }
            2 -> {
                firstTitle?.let { title ->
                    title.textSize = 14f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_unselect))
                }
                firstIcon?.visibility = View.INVISIBLE

                secondTitle?.let { title ->
                    title.textSize = 14f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_unselect))
                }
                secondIcon?.visibility = View.INVISIBLE

                thirdTitle?.let { title ->
                    title.textSize = 16f
                    title.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    title.setTextColor(title.resources.getColor(R.color.color_bubble_child_select))
                }
                thirdIcon?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps the row id to the same index that updateStyle uses; a null view or any other id does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.first ->
                bubbleViewListener?.onItemClick(0)
            R.id.second ->
                bubbleViewListener?.onItemClick(1)
            R.id.third ->
                bubbleViewListener?.onItemClick(2)
        }
    }

    /**
     * Index 0, 1 and 2 stand for the first, second and third rows.
     */
    interface BubbleViewListener {

        /**
         * bubble中 item 的点击回调
         *
         * @param style 被点击项对应的 style
         */
        fun onItemClick(style: Int)
    }
}
