/*
 * A ConstraintLayout that inflates a search-result card for a character and offers setters that
 * push text, images, a score and a member logo into its child views. Text setters go through
 * TextBinder with a highlight color and a font attribute, and image setters go through
 * ImageLoader. setUIResource re-applies theme colors, drawables and corner radii, and rebinds each
 * text view with the text it already holds, so it can run after the setters to restyle the card
 * without losing content.
 */
package com.baidu.newapp.search.template.character

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.view.SimpleDraweeView
import da.DraweeBinder
import text.TextBinder
import re.ImageLoader
import vr.ThemeResourceHelper

class SearchCharacterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup runs findViewById once, on first access, and caches the result. The first
     * access must therefore come after the inflate call in init, or the lookup would find no view.
     */
    private val characterCover: SimpleDraweeView by lazy { findViewById(R.id.search_character_cover) }
    private val characterTitle: TextView by lazy { findViewById(R.id.search_character_title) }
    private val characterBrief: TextView by lazy { findViewById(R.id.search_character_brief) }
    private val characterAuthorAvatar: SimpleDraweeView by lazy { findViewById(R.id.search_character_author_avatar) }
    private val characterAuthorName: TextView by lazy { findViewById(R.id.search_character_author_name) }
    private val characterScore: TextView by lazy { findViewById(R.id.search_character_score) }
    private val characterScoreIcon: ImageView by lazy { findViewById(R.id.search_character_score_icon) }
    private val characterBarrier: Barrier by lazy { findViewById(R.id.search_character_barrier) }
    private val characterModelMemberLogo: ImageView by lazy { findViewById(R.id.search_character_member_logo) }

    init {
        // Inflating with this view as root attaches the layout's children directly to this card.
        LayoutInflater.from(context).inflate(R.layout.search_character, this)

        // The barrier is limited to the cover alone in code after inflation, so views constrained
        // to the barrier follow the cover's edge.
        characterBarrier.referencedIds = intArrayOf(characterCover.id)

        // getDimension returns pixels as a float, and toInt truncates it. Only the left and right
        // sides get padding; top and bottom stay zero.
        val widthPadding: Int = context.resources.getDimension(R.dimen.padding_base).toInt()
        setPadding(widthPadding, 0, widthPadding, 0)
    }

    fun setAuthorAvatar(avatar: String) {
        ImageLoader.loadImage(characterAuthorAvatar, avatar)
    }

    fun setAuthorName(name: String) {
        TextBinder.bindText(characterAuthorName, name,
            R.color.search_highlight, R.attr.font_info)
    }

    fun setBrief(brief: String) {
        TextBinder.bindText(characterBrief, brief,
            R.color.search_highlight, R.attr.font_info)
    }

    fun setCover(cover: String) {
        ImageLoader.loadImage(characterCover, cover)
    }

    fun setModelMemberLogo(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the logo's space collapses when it is hidden.
        characterModelMemberLogo.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setScore(score: String) {
        // The score and its star icon are always shown or hidden together. For example, "" hides
        // both, while "4.8" sets the text and shows both.
        if (score.isEmpty()) {
            characterScore.visibility = View.GONE
            characterScoreIcon.visibility = View.GONE
        } else {
            characterScore.text = score
            characterScore.visibility = View.VISIBLE
            characterScoreIcon.visibility = View.VISIBLE
        }

    }

    fun setTitle(title: String) {

        TextBinder.bindText(characterTitle, title,
            R.color.search_highlight, R.attr.font_title)
    }

    // Re-applies theme colors, drawables and corner shapes to all child views
    fun setUIResource() {
        ThemeResourceHelper.setTextColor(
            characterScore,
            R.attr.font_info
        )
        characterScoreIcon
            .setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_star_small,
                    null
                )
            )
        // Rebinding with the view's current text keeps the content while re-applying the highlight
        // and font color for the active theme.
        TextBinder.bindText(
            characterTitle,
            characterTitle.text.toString(),
            R.color.search_highlight,
            R.attr.font_title
        )
        TextBinder.bindText(
            characterAuthorName,
            characterAuthorName.text.toString(),
            R.color.search_highlight,
            R.attr.font_info
        )
        TextBinder.bindText(
            characterBrief,
            characterBrief.text.toString(),
            R.color.search_highlight,
            R.attr.font_info
        )
        ThemeResourceHelper.setImageBackgroundColor(
            characterCover,
            R.attr.bg_image
        )
        ThemeResourceHelper.setImageBackgroundColor(
            characterAuthorAvatar,
            R.attr.bg_image
        )
        // The cover gets the theme's thumbnail corner radius, while the avatar below uses the
        // shape_oval dimension for its corners.
        DraweeBinder.setCornerRadius(
            characterCover,
            ThemeResourceHelper.resolveDimension(
                this,
                R.attr.img_thumb_corner
            )
        )
        DraweeBinder.setCornerRadius(
            characterAuthorAvatar,
            ThemeResourceHelper.resolveDimension(this, R.attr.shape_oval)
        )
        characterModelMemberLogo
            .setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_vip_card_sign,
                    null
                )
            )
    }
}
