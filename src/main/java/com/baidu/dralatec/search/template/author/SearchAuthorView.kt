/*
 * Builds an author search-result row by inflating its layout into itself, then padding it, theming
 * its background and handing itself to the round-corner controller that also serves its
 * ExposableView methods. The caller fills the row through the three setters. The avatar loads from
 * a url, the name is set with a highlight colour and a text colour resource, and the count,
 * already a string, is formatted into a resource string.
 */
package com.baidu.dralatec.search.template.author

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.roundcorner.ExposableView
import app.roundcorner.RoundCornerController
import com.facebook.drawee.view.SimpleDraweeView
import com.wantalk.dralatec.R
import re.ImageLoader
import app.highlight.setHighLightText
import vr.ThemeResourceHelper

/**
 * A search result row of an author: avatar, name (the matched query highlighted) and how many characters the author
 * made.
 */
class SearchAuthorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val viewRoundCorner: ExposableView = RoundCornerController()
) : ConstraintLayout(context, attrs, defStyleAttr), ExposableView by viewRoundCorner {
    /**
     * The children are looked up on first use, which must come after init has inflated the layout
     * into this view.
     */
    private val avatar: SimpleDraweeView by lazy { findViewById(R.id.search_author_avatar) }
    private val name: TextView by lazy { findViewById(R.id.search_author_name) }
    private val characterCount: TextView by lazy { findViewById(R.id.search_author_character_count) }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_search_template_author, this)
        val padding = context.resources.getDimensionPixelSize(R.dimen.dralatec_padding_common_3)
        setPadding(padding, padding, padding, padding)
        ThemeResourceHelper.applyBackgroundColor(this, R.color.dralatec_background_common_2)
        viewRoundCorner.setRoundCornerView(this)
    }

    fun setAvatar(url: String) {
        ImageLoader.loadImage(avatar, url)
    }

    fun setName(displayName: String) {
        name.setHighLightText(displayName, R.color.search_item_text_highlight, R.color.search_item_card_title_text)
    }

    fun setCharacterCount(count: String) {
        characterCount.text = context.getString(R.string.search_author_character_count, count)
    }
}
