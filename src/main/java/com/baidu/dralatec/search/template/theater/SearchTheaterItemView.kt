/*
 * Builds one search result card for a theater entry. The init block inflates the layout into this
 * ConstraintLayout and sets its padding, side margins and background. It then hands itself to the
 * delegated round-corner host. Callers fill the card through the setters, and each setter writes
 * to one child view. setAuthor also moves the chat count, because that count's left margin depends
 * on how wide the author text measures.
 */
package com.baidu.dralatec.search.template.theater

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import app.roundcorner.RoundCornerController as DefaultRoundCornerHost
import app.roundcorner.ExposableView as RoundCornerHost
import app.highlight.setHighLightText as textBind
import re.ImageLoader
import vr.ThemeResourceHelper

class SearchTheaterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewRoundCorner: RoundCornerHost = DefaultRoundCornerHost()
) :
    ConstraintLayout(context, attrs, defStyleAttr), RoundCornerHost by viewRoundCorner {

    /**
     * Each lookup runs on first use, which comes after the inflate in init has added the children,
     * and the result is then cached.
     */
    private val theaterCover by lazy { findViewById<SimpleDraweeView>(R.id.image_theater_cover) }
    private val theaterName by lazy { findViewById<TextView>(R.id.theater_detail_name) }
    private val theaterId by lazy { findViewById<TextView>(R.id.theater_id) }
    private val theaterAuthor by lazy { findViewById<TextView>(R.id.theater_author) }
    private val theaterChatNum by lazy { findViewById<TextView>(R.id.theater_chat_num) }
    private val theaterCoverBarrier by lazy { findViewById<Barrier>(R.id.theater_cover_barrier) }

    init {
        LayoutInflater.from(context).inflate(R.layout.search_theater_item_layout, this)
        // Only the cover is referenced, so anything constrained to this barrier follows the
        // cover's edge.
        theaterCoverBarrier.referencedIds = intArrayOf(theaterCover.id)
        val itemPadding = resources.getDimensionPixelSize(R.dimen.search_template_item_margin)
        setPadding(
            itemPadding,
            0,
            itemPadding,
            resources.getDimensionPixelSize(R.dimen.search_template_item_padding_bottom)
        )
        val margin = resources.getDimensionPixelSize(R.dimen.search_template_item_margin)
        // Width matches the parent with equal side margins; a parent that adds this view without
        // its own params uses these.
        val lp: MarginLayoutParams = MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = margin
        lp.rightMargin = margin
        layoutParams = lp
        ThemeResourceHelper.setBackgroundColorRes(this, R.color.search_item_bg)
        // Passes this view to the delegated host, which by default is a new DefaultRoundCornerHost
        // per instance.
        setRoundCornerView(this)
    }

    fun setCharacterName(characterName: String, num: Int) {
        // 0 marks a single character, any other value a group
        val txt = if (num == 0) {
            val charStr = context.resources.getString(R.string.search_theater_character_name_individual_prefix)
            // characterName fills the placeholder in the individual prefix string; the group text
            // takes no name.
            String.format(charStr, characterName)
        } else {
            context.resources.getString(R.string.search_theater_character_name_group_prefix)
        }
        // Both colour resources go to textBind, the highlight colour first and the base text
        // colour second.
        theaterId.textBind(
            txt,
            R.color.search_item_text_highlight,
            R.color.search_item_theater_desc_text
        )
    }

    fun setAuthor(author: String) {
        val txt = context.getString(R.string.search_theater_author_prefix, author)
        theaterAuthor.text = txt
        val lp: MarginLayoutParams = theaterChatNum.layoutParams as MarginLayoutParams
        // measureText gives the unwrapped pixel width, so text wider than maxWidth (e.g. 320
        // against 300) takes the nav card margin and narrower text takes the item margin.
        val margin = if (theaterAuthor.paint.measureText(txt) > theaterAuthor.maxWidth) {
            R.dimen.search_template_nav_card_author_margin_start
        } else {
            R.dimen.search_template_item_margin
        }
        lp.leftMargin = context.resources.getDimensionPixelSize(margin)
        theaterChatNum.layoutParams = lp
    }

    fun setName(name: String) {
        theaterName.textBind(
            name,
            R.color.search_item_text_highlight,
            R.color.search_item_card_title_text
        )
    }

    fun setCover(cover: String) {
        ImageLoader.loadImage(theaterCover, cover)
    }

    fun setChatNum(chatNum: String) {
        // Only an empty string or exactly "0" hides the count; "00" or " 0" would still show.
        if (chatNum.isEmpty() || chatNum == "0") {
            theaterChatNum.visibility = View.GONE
        } else {
            theaterChatNum.visibility = View.VISIBLE
            val values = context.resources.getString(R.string.search_theater_character_chat_num_suffix)
            theaterChatNum.text = String.format(values, chatNum)
        }
    }
}
