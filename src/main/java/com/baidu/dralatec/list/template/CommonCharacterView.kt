/*
 * A character list item view that inflates the common item layout into itself and forwards clicks
 * to an optional listener.
 */
package com.baidu.dralatec.list.template

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import recommend.ClickableItemView

class CommonCharacterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCharacterElement(context, attrs, defStyleAttr), recommend.ClickableItemView {
    
    override fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.dralatec_feeds_character_common_item, this)
    }

    /**
     * Returns true even when itemClickListener is null, so the click always counts as handled.
     */
    override fun handleItemClick(): Boolean {
        itemClickListener?.invoke()
        return true
    }
}
