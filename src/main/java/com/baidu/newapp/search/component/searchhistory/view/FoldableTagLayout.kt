/*
 * Lays out visible children as tags that wrap left to right into lines, limits how many lines
 * appear while folded and not editing, and places an optional tail view right after the last tag
 * on the last line. onMeasure measures the children, splits them into lines and stores each line's
 * views, width and height. onLayout reads those lists, so a layout always uses the result of the
 * latest measure. The tail view is taken out of the children at the start of each measure and
 * added back as the last child at the end. The edit status decides whether tags react to clicks or
 * show a delete button, and it keeps the tail hidden.
 */
package com.baidu.newapp.search.component.searchhistory.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.view.removeFromParent
import com.wantalk.dralatec.R
import nd.OnTagClickListener
import nd.OnTagDeleteClickListener
import ui.setOnClick as click

class FoldableTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    // 0: left, 1: center horizontal, 2: right
    private var flowGravity: Int = 0

    /**
     * Int.MAX_VALUE means no line limit; getEffectiveFoldLine also returns it while unfolded or
     * editing.
     */
    private var foldLine: Int = Int.MAX_VALUE

    private var horizontalSpacing = 0
    private var verticalSpacing = 0

    var onTagClickListener: OnTagClickListener? = null
    var onTagDeleteClickListener: OnTagDeleteClickListener? = null

    /**
     * The line lists are rebuilt by every onMeasure and read by layoutLines and
     * hideFoldedChildren, so the two passes must not get out of step.
     */
    private val visibleViews = ArrayList<View>()
    private val lineViews = ArrayList<List<View>>()
    private var currentLine = ArrayList<View>()
    private val lineHeights = ArrayList<Int>()
    /**
     * Each stored width includes one trailing horizontalSpacing, because a tag's spacing is added
     * after it even when it ends the line.
     */
    private val lineWidths = ArrayList<Int>()

    fun setFlowGravity(flowGravity: Int) {
        if (this.flowGravity != flowGravity) {
            this.flowGravity = flowGravity
            requestLayout()
        }
    }

    fun setFoldLine(foldLine: Int) {
        if (this.foldLine != foldLine) {
            this.foldLine = foldLine
            requestLayout()
        }
    }


    /**
     * Every visible child must contain an ImageView with id tagDelete. In edit mode a tap on the
     * tag does nothing and only the delete icon fires; otherwise the icon is hidden and the whole
     * tag fires the click listener.
     */
    private fun setupDeleteButton(child: View, index: Int) {
        if (currentEditStatus) {
            child.findViewById<ImageView>(R.id.tagDelete).visibility = View.VISIBLE
            child.setOnClickListener(null)
            child.findViewById<ImageView>(R.id.tagDelete).click {
                onTagDeleteClickListener?.onTagDelete(child)
            }
        } else {
            child.findViewById<ImageView>(R.id.tagDelete).visibility = View.GONE
            child.findViewById<ImageView>(R.id.tagDelete).setOnClickListener(null)
            child.click {
                onTagClickListener?.onTagClick(child)
            }
        }
    }


    private var fold: Boolean = true

    /** Whether lines past the fold line are hidden. */
    val isFolded: Boolean
        get() = fold

    fun setFold(fold: Boolean) {
        if (this.fold != fold) {
            this.fold = fold
            requestLayout()
        }
    }


    private var currentEditStatus: Boolean = false

    /**
     * Requests a layout even when the value has not changed, so the tag click wiring is redone on
     * the next measure.
     */
    fun setCurrentEditStatus(currentEditStatus: Boolean) {
        this.currentEditStatus = currentEditStatus

        tailView?.visibility = if (currentEditStatus) GONE else VISIBLE

        requestLayout()
    }

    private fun getEffectiveFoldLine(): Int {
        return if (fold && !currentEditStatus) {
            foldLine
        } else {
            Int.MAX_VALUE
        }
    }

    // Re-attached as the last child on every measure pass
    private var tailView: View? = null

    fun setTailView(tail: View) {
        tailView = tail
        requestLayout()
    }

    /**
     * Styleable values are read by position: 0 fold line, 1 gravity, 2 horizontal spacing, 3
     * vertical spacing; negative values become 0.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FoldableTagLayout)
        flowGravity = a.getInt(1, 0)
        foldLine = a.getInt(0, Int.MAX_VALUE).coerceAtLeast(0)
        horizontalSpacing = a.getDimension(2, 0f).coerceAtLeast(0f).toInt()
        verticalSpacing = a.getDimension(3, 0f).coerceAtLeast(0f).toInt()
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)


        var remainingWidth = widthSize - paddingLeft - paddingRight
        // Width left for tags on a line that shares space with the tail. For example, 400 content
        // width, a 60 wide tail and margins of 10 and 10 give 320. This is 0 when the tail was not
        // visible at the start of this pass.
        val reservedWidth = tailView?.takeIf { it.visibility == View.VISIBLE }?.let {
            measureChild(it, widthMeasureSpec, heightMeasureSpec)
            remainingWidth - it.measuredWidth - it.layoutParams.marginLayoutParams.leftMargin - it.layoutParams.marginLayoutParams.rightMargin
        } ?: 0

        var measuredWidth = widthSize
        var measuredHeight = heightSize

        lineWidths.clear()
        lineHeights.clear()
        lineViews.clear()
        currentLine.clear()

        visibleViews.clear()
        // The tail is detached here so it is not counted as a tag, then re-added below.
        tailView?.removeFromParent()

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                visibleViews.add(child)
            }
        }
        var currentWidth = 0
        var currentHeight = 0
        var totalHeight = 0
        var currentLineNumber = 0
        var shouldShowTail = false
        val effectiveFoldLine = getEffectiveFoldLine()
        for (i in visibleViews.indices) {
            val child = visibleViews[i]
            setupDeleteButton(child, i)

            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            val shouldShowTailView =
                tailView?.takeIf {
                    it.visibility == View.VISIBLE
                } != null
            // With a line limit, the last line is the one with index effectiveFoldLine - 1;
            // without a limit, it is only true for the final tag.
            val isLastLine = if(effectiveFoldLine != Int.MAX_VALUE) {
                (currentLineNumber + 1) == effectiveFoldLine
            } else {
                i == visibleViews.size - 1
            }
            // On the last allowed line with a visible tail, tags may use only reservedWidth, so
            // the tail still fits after them.
            val availableWidth = when {
                effectiveFoldLine != Int.MAX_VALUE -> {
                    if (isLastLine && shouldShowTailView) reservedWidth
                    else remainingWidth
                }
                else -> {
                    if (isLastLine && shouldShowTailView) reservedWidth
                    else remainingWidth
                }
            }

            // A wrap happens only when the line already has a tag, so a tag wider than the space
            // still gets a line of its own.
            if (currentLine.isNotEmpty() && currentWidth + childWidth > availableWidth) {
                lineWidths.add(currentWidth)
                lineHeights.add(currentHeight)
                lineViews.add(currentLine)
                totalHeight += currentHeight
                currentLineNumber++
                if (currentLineNumber >= effectiveFoldLine) {
                    shouldShowTail = true
                    break
                }
                currentLine = ArrayList()
                currentWidth = childWidth + horizontalSpacing
                currentLine.add(child)
                currentHeight = childHeight
            } else {
                currentWidth += childWidth + horizontalSpacing
                currentHeight = maxOf(currentHeight, childHeight)
                currentLine.add(child)
            }

            // Stores the final open line; after a break this is never reached, because the line
            // was already stored during the wrap.
            if (i == visibleViews.size - 1 && currentLine.isNotEmpty()) {
                lineWidths.add(currentWidth)
                lineHeights.add(currentHeight)
                lineViews.add(currentLine)
                totalHeight += currentHeight
            }
        }

        if (widthMode != MeasureSpec.EXACTLY) {
            // Outside EXACTLY mode the width is still the spec size, since remainingWidth plus
            // padding equals widthSize.
            measuredWidth = remainingWidth + paddingLeft + paddingRight
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            // Line heights plus one vertical gap between each pair of lines. For example, three 40
            // px lines with an 8 px gap give 120 + 16 = 136 before padding.
            measuredHeight = totalHeight + (verticalSpacing * (lineViews.size - 1).coerceAtLeast(0)) + paddingTop + paddingBottom
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
        // The tail is shown when lines were cut off or when more than three lines were built.
        setTailVisible(shouldShowTail || lineViews.size > 3)
        // Re-adding puts the tail last, which lets hideFoldedChildren skip it and collapse the
        // other unplaced children.
        tailView?.let { addView(it) }

    }

    fun setTailVisible(shouldShow: Boolean) {
        // Edit mode overrides the request and keeps the tail gone.
        if (currentEditStatus) {
            tailView?.visibility = GONE
        } else {
            tailView?.visibility = if (shouldShow) VISIBLE else GONE
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutLines()
        hideFoldedChildren()
    }

    private fun layoutLines() {
        val totalLines = lineViews.size
        var currentLeft = paddingLeft
        var currentTop = paddingTop

        for (lineIndex in 0 until totalLines) {
            val line = lineViews[lineIndex]
            val lineHeight = lineHeights[lineIndex]
            val lineWidth = lineWidths[lineIndex]

            currentLeft = when (flowGravity) {
                0 -> paddingLeft
                // The line is centered within the content area between the left and right padding.
                1 -> paddingLeft + (width - paddingLeft - paddingRight - lineWidth) / 2
                // Subtracting the trailing spacing puts the last tag's outer edge on the right
                // padding. For example, width 400 with a 210 wide line and spacing 10 gives a
                // start of 200.
                2 -> width - (lineWidth - horizontalSpacing) - paddingRight
                else -> currentLeft
            }

            for (child in line) {
                if (child.visibility != View.GONE) {
                    val lp = child.layoutParams as MarginLayoutParams
                    val childLeft = currentLeft + lp.leftMargin
                    val childTop = currentTop + lp.topMargin
                    child.layout(
                        childLeft,
                        childTop,
                        childLeft + child.measuredWidth,
                        childTop + child.measuredHeight
                    )
                    currentLeft += child.measuredWidth + lp.leftMargin + lp.rightMargin + horizontalSpacing
                }
            }

            // The tail goes on the last built line, directly after that line's last tag.
            if (lineIndex == totalLines - 1) {
                tailView?.let {
                    // Takes back the spacing added after the last tag, so the tail starts at that
                    // tag's right margin edge plus its own left margin.
                    val lastTagRight = currentLeft - horizontalSpacing
                    val tailLeft = lastTagRight + it.layoutParams.marginLayoutParams.leftMargin
                    val tailTop = currentTop + it.layoutParams.marginLayoutParams.topMargin

                    it.layout(
                        tailLeft,
                        tailTop,
                        tailLeft + it.measuredWidth,
                        tailTop + it.measuredHeight
                    )
                }
            }
            // Every line advances by its tallest child plus the vertical spacing.
            currentTop += lineHeight + verticalSpacing
        }
    }

    /**
     * These overrides give children MarginLayoutParams, which measure and layout cast to.
     */
    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)


    /**
     * This is an unchecked cast, so a layout params object of any other type throws
     * ClassCastException.
     */
    private val LayoutParams.marginLayoutParams: MarginLayoutParams
        get() = this as MarginLayoutParams

    /**
     * Child indices from the number of placed tags to the last child, except the tail,
     * get zero-size bounds, so folded tags draw nothing.
     */
    private fun hideFoldedChildren() {
        // Counts the tags placed across all lines. For example, lines of 3 and 2 tags give 5, so
        // children from index 5 on are collapsed.
        val visibleChildCount = lineViews.flatten().size
        val startIndex = visibleChildCount
        val endIndex = childCount

        for (i in startIndex until endIndex) {
            getChildAt(i).takeIf { view -> view != tailView }?.layout(0, 0, 0, 0)
        }
    }
}
