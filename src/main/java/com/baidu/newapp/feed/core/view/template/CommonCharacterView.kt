/*
 * A feed card that inflates its own layout, colours its background, title and author bar from
 * theme resources, and masks its corners after drawing its children. Child views are looked up
 * lazily, so they resolve only after the init block has inflated the layout.
 */
package com.baidu.newapp.feed.core.view.template

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.baidu.newapp.feed.core.view.widget.TplAuthorBottomBar
import com.facebook.drawee.view.SimpleDraweeView
import vr.ThemeResourceHelper

class CommonCharacterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs on first access, and init inflates before setUIResource reads title and
     * authorBottomBar.
     */
    private val coverView by lazy { findViewById<SimpleDraweeView>(R.id.cover) }

    private val labelView by lazy { findViewById<StrokePaddingTextView>(R.id.label) }

    private val titleView by lazy { findViewById<TextView>(R.id.title) }

    private val coinView by lazy { findViewById<ImageView>(R.id.coin) }

    private val authorBottomBarView by lazy { findViewById<TplAuthorBottomBar>(R.id.author) }

    /**
     * These getters just forward to the lazy fields above.
     */
    private val authorBottomBar: TplAuthorBottomBar
        get() = authorBottomBarView

    private val coin: ImageView
        get() = coinView

    private val cover: SimpleDraweeView
        get() = coverView

    private val label: StrokePaddingTextView
        get() = labelView

    private val title: TextView
        get() = titleView

    private val clipPath = Path()
    /**
     * The radius is read once at construction, and setUIResource does not refresh it.
     */
    private var cornerRadius = ThemeResourceHelper.getThemeResource(this, R.dimen.hotlist_listview_bg_corner)

    init {
        LayoutInflater.from(context).inflate(R.layout.feed_core_view_tpl_common_character, this)
        setUIResource()
    }

    // Paints the area outside the rounded-corner outline so the card shows rounded corners.
    public override fun dispatchDraw(canvas: Canvas?) {
        // Children are drawn first, so the corner mask paints over them.
        super.dispatchDraw(canvas)
        clipPath.reset()
        // The path is rebuilt on every draw from the current width and height, so it follows size
        // changes.
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                Path.Direction.CW
        )
        canvas?.save()
        // DIFFERENCE keeps only the area outside the rounded rectangle, so drawColor fills just
        // the four corners.
        canvas?.clipPath(clipPath, Region.Op.DIFFERENCE)
        canvas?.drawColor(ResourcesCompat.getColor(resources, R.color.feed_core_common_corner_mask_color, null))
        // Restoring drops the clip so later drawing on this canvas is not limited to the corners.
        canvas?.restore()
    }

    /**
     * Public so it can be called again to reapply themed colours, including those of the author
     * bar.
     */
    fun setUIResource() {
        ThemeResourceHelper.setBackgroundColorResource(this, R.color.feed_core_common_card_bg_color)
        ThemeResourceHelper.setTextColorResource(title, R.color.common_text_color)
        authorBottomBar.setUIResource()
    }
}
