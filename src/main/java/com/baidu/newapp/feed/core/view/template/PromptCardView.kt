/*
 * A card that inflates prompt_card_layout into itself and fills its child views from a
 * PromptEventItem. Assigning promptEventItem calls refreshViews, which sets visibility and text
 * for each child. Child views are looked up lazily, so they resolve only after init has inflated
 * the layout. After the children draw, the area outside a rounded rectangle is painted white,
 * which gives the card rounded corners.
 */
package com.baidu.newapp.feed.core.view.template

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.LazyThreadSafetyMode
import eventmodel.PromptEventItem
import promptmodel.PromptCardItem
import vr.ThemeResourceHelper

class PromptCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so these lookups must only happen on one
     * thread.
     */
    private val itemBg by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<SimpleDraweeView>(R.id.prompt_post_bg)
    }

    private val hotNum by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.prompt_hot_num)
    }

    private val hotIcon by lazy {
        findViewById<ImageView>(R.id.prompt_hot_icon)
    }

    private val title by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.prompt_title)
    }

    private val userIcon by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<SimpleDraweeView>(R.id.prompt_user_head)
    }

    private val userName by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.prompt_user_name)
    }

    private val usageCount by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.prompt_use_times)
    }

    private val coinTip by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.pic_coin_tip)
    }

    //圆角裁剪
    private val clipPath = Path()
    /**
     * This pixel radius is used as both the x and the y corner radius.
     */
    private val cornerRadius = ThemeResourceHelper.getDimensionPixelSize(this, R.dimen.radius_image_corner)


    init {
        // Passing this as root attaches the inflated children here; the lazy findViewById lookups
        // depend on it.
        View.inflate(context, R.layout.prompt_card_layout, this)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // The path is reset on every draw so rectangles do not pile up and a new width or height
        // takes effect.
        clipPath.reset()
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)

        canvas?.save()
        // DIFFERENCE keeps only what lies outside the rounded rectangle, so the white fill covers
        // just the four corners, drawn over the children.
        canvas?.clipPath(clipPath, Region.Op.DIFFERENCE)
        canvas?.drawColor(ResourcesCompat.getColor(resources, com.wantalk.dralatec.R.color.hk_color_white, null))
        canvas?.restore()
    }

    var source: String? = null

    var promptEventItem: PromptEventItem? = null
        set(value) {
            field = value
            // Each assignment, null included, refreshes the card; null hides the hot views and
            // clears the texts.
            refreshViews()
        }

    fun refreshViews() {
        if (promptEventItem?.hotNum?.isNotEmpty() == true) {
            hotNum.visibility = View.VISIBLE
            hotIcon.visibility = View.VISIBLE
        } else {
            hotNum.visibility = View.GONE
            hotIcon.visibility = View.GONE
        }

        // For items that are not PromptCardItem, usageCount and coinTip keep the visibility they
        // had before.
        promptEventItem?.let {
            if (it is PromptCardItem) {
                if (it.usageInfo?.usageCount?.isNotEmpty() == true) {
                    usageCount.visibility = View.VISIBLE
                    usageCount.text = resources.getString(R.string.lc_usage_count, it.usageInfo?.usageCount ?: "0")
                } else {
                    usageCount.visibility = View.GONE
                }

                // A coinCount of zero or less hides the tip.
                coinTip.visibility = if (it.coinCount > 0) View.VISIBLE else View.GONE
            }
        }

        hotNum.text = promptEventItem?.hotNum
        title.text = promptEventItem?.title
        userName.text = promptEventItem?.userName
        userIcon.setImageURI(promptEventItem?.userIconUrl)
        itemBg.setImageURI(promptEventItem?.backgroundUrl)
    }
}
