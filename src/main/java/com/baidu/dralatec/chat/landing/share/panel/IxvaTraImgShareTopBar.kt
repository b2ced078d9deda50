/*
 * A ConstraintLayout top bar that applies padding from dimension resources when it is built and
 * then adds one exit button, pinned to the parent's top, bottom and left edges. A nested factory
 * function object builds the button lazily. The factory gives the button a fixed id and
 * single-line ellipsized text, and registers the bar itself as its click listener. Clicks come
 * back to onClick, which matches that id and forwards to the ExitCallback set through setCallback.
 * With no callback set, a click does nothing.
 */
package com.baidu.dralatec.chat.landing.share.panel

import com.wantalk.dralatec.R

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.dralatec.widget.StrokePaddingTextView
import drawables.BackgroundFactory
import app.ui.view.addViewSafely

class IxvaTraImgShareTopBar : ConstraintLayout, View.OnClickListener {

    /**
     * Property initializers run after the super call but before the constructor body, so this
     * height is ready when addExitView runs.
     */
    private val buttonHeight = resources.getDimensionPixelSize(R.dimen.chat_landing_share_top_button_height)
    private var callback: ExitCallback? = null

    /**
     * ExitViewFactory implements () -> StrokePaddingTextView, so it serves directly as the lazy
     * initializer; the first read of exitView, in addExitView, creates the button.
     */
    private val exitViewLazy = lazy(ExitViewFactory(context, this))
    private val exitView by exitViewLazy

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.chat_landing_share_top_padding),
            resources.getDimensionPixelOffset(R.dimen.chat_landing_share_top_padding_vertical),
            resources.getDimensionPixelOffset(R.dimen.chat_landing_share_top_padding),
            resources.getDimensionPixelOffset(R.dimen.chat_landing_share_top_padding_vertical)
        )

        addExitView()
    }

    fun addExitView() {
        // The width wraps the text and the height is fixed; constraining both top and bottom to
        // the parent centers the button vertically.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, buttonHeight).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
        }
        addViewSafely(exitView, params = params)
    }

    fun setCallback(callback: ExitCallback?) {
        this.callback = callback
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the exit button's id is handled, and clicks from any other view are ignored.
            R.id.chat_landing_share_top_exit -> {
                callback?.onExit()
            }
        }
    }

    interface ExitCallback {
        fun onExit()
    }

    /**
     * The bar is passed in so the created button's clicks reach onClick.
     */
    class ExitViewFactory(private val context: Context, private val topBar: IxvaTraImgShareTopBar) :
        () -> StrokePaddingTextView {
        override fun invoke(): StrokePaddingTextView {
            return StrokePaddingTextView(context).apply {
                id = R.id.chat_landing_share_top_exit
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                maxLines = 1
                resources.getDimensionPixelOffset(R.dimen.chat_landing_share_top_exit_padding).let {
                    setPadding(it, 0, it, 0)
                }
                background = BackgroundFactory.create(context)
                text = resources.getText(R.string.chat_landing_share_top_exit)
                setTextColor(resources.getColor(R.color.chat_landing_share_top_exit_color, null))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelOffset(R.dimen.chat_landing_share_top_exit_font_size).toFloat()
                )
                setOnClickListener(topBar)
            }
        }
    }
}
