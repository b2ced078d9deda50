/*
 * A ConstraintLayout that inflates its own layout resource when built and finds its child views by
 * id on first use. After the children draw, it fills everything outside a rounded rectangle
 * covering the view's bounds with a single color, so the corners look rounded.
 */
package com.baidu.newapp.feed.core.view.template

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.baidu.dralatec.widget.StrokePaddingTextView
import com.facebook.drawee.view.SimpleDraweeView

import vr.ThemeResourceHelper

class CommonPromptView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Found on first access, so each of these lookups must come after init has inflated the layout
     * into this view.
     */
    private val coverLazy by lazy { findViewById<SimpleDraweeView>(R.id.common_prompt_cover_sdv) }

    private val titleLazy by lazy { findViewById<StrokePaddingTextView>(R.id.common_prompt_title) }

    private val userIconLazy by lazy { findViewById<SimpleDraweeView>(R.id.common_prompt_user_icon) }

    private val userNameLazy by lazy { findViewById<TextView>(R.id.common_prompt_user_name) }

    private val scoreLazy by lazy { findViewById<TextView>(R.id.common_prompt_score) }

    private val scoreIconLazy by lazy { findViewById<ImageView>(R.id.common_prompt_score_icon) }

    private val coinLazy by lazy { findViewById<ImageView>(R.id.common_prompt_coin) }

    /**
     * One Path is kept and reused on every draw, so no new Path is created per frame.
     */
    private var clipPath: Path = Path()

    private val cornerRadius: Int = ThemeResourceHelper.getPixelSize(this, 2131232889)

    private val cover: SimpleDraweeView get() = coverLazy

    private val title: StrokePaddingTextView get() = titleLazy

    private val userIcon: SimpleDraweeView get() = userIconLazy

    private val userName: TextView get() = userNameLazy

    private val score: TextView get() = scoreLazy

    private val scoreIcon: ImageView get() = scoreIconLazy

    private val coin: ImageView get() = coinLazy

    init {
        // Passing this as the root attaches the inflated children directly to this layout.
        inflate(context, 2132214383, this)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The children draw first, so the corner fill below paints over them.
        super.dispatchDraw(canvas)
        // Without the reset, each frame would add another rectangle to the path, and old sizes
        // would linger after a resize.
        clipPath.reset()
        clipPath.addRoundRect(
                0f, 0f, width.toFloat(), height.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        // Paint everything outside the rounded rect to mask the corners.
        canvas?.apply {
            save()
            // With DIFFERENCE, drawing lands only outside the path. At radius r, that is only the
            // four small wedges between each square corner and its arc.
            clipPath(clipPath, Region.Op.DIFFERENCE)
            drawColor(ResourcesCompat.getColor(resources, 2131100221, null))
            // Restoring removes the clip, so any drawing the caller does afterwards on this canvas
            // is not limited to the corners.
            restore()
        }
    }
}
