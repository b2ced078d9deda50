/*
 * Inflates its layout into this RelativeLayout, keeps the back button and title view, and styles
 * them once at construction. While the bar is attached to a window it is registered with
 * NightModeHelper, and each night-mode change repeats the same styling so the views pick up the
 * current resources. Subscription starts in onAttachedToWindow and ends in onDetachedFromWindow,
 * so repeated attach and detach cycles re-register each time.
 */
package com.baidu.newapp.widget.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.wantalk.dralatec.R
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import app.view.ViewUtils

class SimpleTitleBar(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), NightModeChangeListener {

    private val backButton: ImageView
    /**
     * Public and mutable: if a caller replaces it, setTitle and onNightModeChanged act on the new
     * view, not the inflated one.
     */
    var titleView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children belong to this layout and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.newapp_simple_title_bar, this, true)
        backButton = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)

        // 应用默认样式
        ViewUtils.setTextColorRes(titleView, R.color.SC7)
        backButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.common_card_shadow_bg, null))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribe to night mode changes using the SDK helper
        NightModeHelper.subscribeNightModeChangeEvent(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the subscribe in onAttachedToWindow so the helper holds no listener once the
        // bar leaves the window.
        NightModeHelper.unsubscribeNightModeChangeEvent(this)
    }

    // 当夜间模式变化时，SDK 会调用此方法，我们在此处更新文字颜色
    override fun onNightModeChanged(isNightMode: Boolean) {
        // Uses the same resource ids as init; only how they resolve can differ after the mode
        // switch.
        ViewUtils.setTextColorRes(titleView, R.color.SC7)
        backButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.common_card_shadow_bg, null))
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }
}
